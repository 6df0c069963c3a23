/*
 * Renders project rows for a selection dialog: each row shows a project name, and a check icon
 * appears only on the row whose id equals the value last passed to setPid. Rows reuse recycled
 * views through a holder kept in the view tag.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.SimpleProjectBean;

public class ProjectDialogAdapter extends FddBaseAdapter<SimpleProjectBean> {
	/**
	 * Selected project id; stays 0 until setPid is called.
	 */
	private int pid;

	public ProjectDialogAdapter(Context context) {
		super(context);
		
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_list_item, null);
			holder = new DialogItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DialogItemHolder) convertView.getTag();
		}

		SimpleProjectBean bean = getItem(position);
		if (bean != null) {
			holder.nameText.setText(bean.getProjectName());
			// Hidden first because a recycled row may still show the icon from its earlier
			// project.
			holder.checkedIcon.setVisibility(View.GONE);
			if(bean.getId()==pid){
				holder.checkedIcon.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

}
