/*
 * Shows left menu entries with icon, text, an unread tip and a highlight on the selected entry.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.LeftMenuBean;

public class LeftMenuAdapter extends FddBaseAdapter<LeftMenuBean> {

	/**
	 * Starts at 0, so the first entry is highlighted until setSelected is called.
	 */
	private int selectIndex = 0;
	
	public LeftMenuAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LeftMenuViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.left_menu_item, null);
			holder = new LeftMenuViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (LeftMenuViewHolder) view.getTag();
		}

		final LeftMenuBean bean = getItem(position);
		if(bean != null){
		
			// Background, indicator and tip are reset to defaults on every bind before the flags
			// apply, so a recycled row never keeps an earlier highlight or tip.
			holder.customerContent.setBackgroundResource(android.R.color.transparent);
			holder.indicatorView.setVisibility(View.GONE);
			holder.tipView.setVisibility(View.GONE);
			
			if(bean.getMsgCount() > 0){
				holder.tipView.setVisibility(View.VISIBLE);
			}
			
			if(position == selectIndex){
				holder.indicatorView.setVisibility(View.VISIBLE);
				holder.customerContent.setBackgroundResource(R.color.rightmenu_pressed);
			}
			
			holder.iconView.setImageResource(bean.getMenuResource());
			holder.menuText.setText(bean.getMenuString());
			
		}

		return view;
	}

	/**
	 * Only stores the index; the highlight moves when rows are bound again.
	 */
	public void setSelected(int index) {
		this.selectIndex = index;
	}
	
}
