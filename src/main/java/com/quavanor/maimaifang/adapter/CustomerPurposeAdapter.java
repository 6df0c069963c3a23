/*
 * Shows purpose customers on the same card layout as the reported list, but the left button is a
 * live recommend action until the customer's status moves past 1. The fragment gets taps on the
 * phone icon, the left button and the right button. Each bind first applies the default styling
 * and then overrides it by flags and status, so recycled rows never keep an earlier row's state.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.bean.CustomerTag;
import com.quavanor.maimaifang.ui.base.BaseSlidableActivity;
import com.quavanor.maimaifang.ui.customer.PurposeCustomerFragment;

public class CustomerPurposeAdapter extends FddBaseAdapter<CustomerBean> {

	private BaseSlidableActivity activity;
	private PurposeCustomerFragment fragment;
	
	/**
	 * The context must be a BaseSlidableActivity, or the cast throws ClassCastException.
	 */
	public CustomerPurposeAdapter(Context context, PurposeCustomerFragment fragment) {
		super(context);
		activity = (BaseSlidableActivity) context;
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CustomerPurposeViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.customer_item, null);
			holder = new CustomerPurposeViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (CustomerPurposeViewHolder) view.getTag();
		}

		final CustomerBean bean = getItem(position);
		if(bean != null){
			// The first card alone gets a 10dp top margin so gaps between cards stay one margin
			// tall.
			if(position == 0){
				ViewUtils.setMargins(holder.contentView, DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F));
			}else{
				ViewUtils.setMargins(holder.contentView, DeviceUtils.dip2px(mContext, 10.0F), 0, DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F));
			}
			holder.userNameText.setText(bean.getName());
			holder.timeText.setText(bean.getAddTime());
			holder.phoneText.setText(bean.getPhone());
			holder.projectNameText.setText(bean.getProjectName());
			holder.phoneIcon.setOnClickListener(fragment);
			// Unlike the reported list, the phone icon's tag is the whole bean, not just the phone
			// string.
			holder.phoneIcon.setTag(bean);
			
			CustomerTag tag = new CustomerTag();
			tag.setPosition(position);
			tag.setCustomer(bean);
			
			// The default recommend styling is applied first on every bind; the status check below
			// may undo it, so the order of these two blocks matters.
			holder.leftButton.setOnClickListener(fragment);
			holder.leftButton.setTag(tag);
			holder.leftButton.setGravity(Gravity.CENTER);
			holder.leftButton.setBackgroundResource(R.drawable.bg_item_green_selector);
			holder.leftIcon.setVisibility(View.VISIBLE);
			holder.leftText.setTextColor(Color.parseColor("#33AF10"));
			holder.leftText.setText("推荐");
			
			// Only flagged customers get a handler on the right button. The others lose it and are
			// styled as disabled.
			if(bean.isDaiKanFlag()){
				holder.rightButton.setOnClickListener(fragment);
				holder.rightButton.setTag(tag);
				
				holder.lookText.setTextColor(Color.parseColor("#0F82CE"));
				holder.rightIcon.setImageResource(R.drawable.icon_look);
				holder.rightButton.setBackgroundResource(R.drawable.bg_item_blue_selector);
			}else{
				holder.rightButton.setOnClickListener(null);
				holder.lookText.setTextColor(Color.parseColor("#DDDDDD"));
				holder.rightIcon.setImageResource(R.drawable.icon_look_disable);
				holder.rightButton.setBackgroundResource(R.color.transparent);
			}
			
			// A status above 1 turns the left button into a plain label: no click, no background,
			// no icon, and the status name as text. For example, status 2 shows getStatusName(),
			// while status 0 or 1 keeps the recommend button.
			if(bean.getStatus() > 1){
				holder.leftButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.leftButton.setOnClickListener(null);
				holder.leftButton.setBackgroundResource(R.color.transparent);
				holder.leftIcon.setVisibility(View.GONE);
				holder.leftText.setText(bean.getStatusName());
				holder.leftText.setTextColor(Color.parseColor("#FA7123"));
			}
			
			// The icon is cleared when the flag is false, so a recycled row never shows an earlier
			// customer's icon.
			if(bean.isFlag()){
				holder.weiDianIcon.setImageResource(R.drawable.ic_weidian_icon);
			}else{
				holder.weiDianIcon.setImageDrawable(null);
			}
		}
		return view;
	}
	
}
