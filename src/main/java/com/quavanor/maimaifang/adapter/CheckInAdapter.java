/*
 * Shows a list of check-in projects with one text per row, the project name, and reuses inflated
 * rows through a holder kept in each view's tag.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CheckinProjectBean;

public class CheckInAdapter extends FddBaseAdapter<CheckinProjectBean> {

	
	public CheckInAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CheckInViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.checkin_user_ing_item, null);
			holder = new CheckInViewHolder(view, mContext);
			view.setTag(holder);
		} else {
			holder = (CheckInViewHolder) view.getTag();
		}

		final CheckinProjectBean bean = getItem(position);
		// A null item skips the update, so a reused row keeps the project name it showed last.
		if(bean != null){
			holder.projectNameText.setText(bean.pname);
		}

		return view;
	}
}
