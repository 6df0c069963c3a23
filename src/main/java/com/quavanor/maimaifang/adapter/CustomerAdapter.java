/*
 * Shows reported customers as cards with name, time, phone and project, a fixed left label and a
 * right button that is live only for customers with the daiKan flag. The hosting activity gets
 * phone-icon taps and the fragment gets right-button taps; both read the row's data from the tag
 * on the tapped view.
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
import com.quavanor.maimaifang.ui.customer.NewCustomerFragment;

public class CustomerAdapter extends FddBaseAdapter<CustomerBean> {

	BaseSlidableActivity activity;
	private NewCustomerFragment fragment;
	
	/**
	 * The context must be a BaseSlidableActivity, or the cast throws ClassCastException; the
	 * fragment is the click listener for the right button.
	 */
	public CustomerAdapter(Context context, NewCustomerFragment fragment) {
		super(context);
		activity = (BaseSlidableActivity) context;
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CustomerViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.customer_item, null);
			holder = new CustomerViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (CustomerViewHolder) view.getTag();
		}

		final CustomerBean bean = getItem(position);
		if(bean != null){
			// Only the first card gets a 10dp top margin; the rest get 0, so cards are divided by
			// one 10dp bottom margin and not by two margins stacked.
			if(position == 0){
				ViewUtils.setMargins(holder.contentView, DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F));
			}else{
				ViewUtils.setMargins(holder.contentView, DeviceUtils.dip2px(mContext, 10.0F), 0, DeviceUtils.dip2px(mContext, 10.0F), DeviceUtils.dip2px(mContext, 10.0F));
			}
			holder.userNameText.setText(bean.getName());
			holder.timeText.setText(bean.getAddTime());
			holder.phoneText.setText(bean.getPhone());
			holder.projectNameText.setText(bean.getProjectName());
			holder.phoneIcon.setOnClickListener(activity);
			// The tag is the phone string, which the activity's click handler receives with the
			// view.
			holder.phoneIcon.setTag(bean.getPhone());
			
			// A new tag per bind pairs the row position with its bean, so whoever handles the
			// button click knows which customer and row were tapped.
			CustomerTag tag = new CustomerTag();
			tag.setPosition(position);
			tag.setCustomer(bean);
			
			// The left button gets a tag but no click listener in this adapter; its look is reset
			// on every bind so recycled rows match.
			holder.leftButton.setTag(tag);
			holder.leftButton.setGravity(Gravity.CENTER);
			holder.leftButton.setBackgroundResource(R.drawable.bg_item_green_selector);
			holder.leftIcon.setVisibility(View.GONE);
			holder.leftText.setTextColor(Color.parseColor("#FA7123"));
			holder.leftText.setText("已报备");
			
			// Only customers with the daiKan flag get a handler on the right button. The others
			// lose it and are styled as disabled.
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
		}
		return view;
	}
	
	/**
	 * Built when the adapter is created, with this adapter passed in.
	 */
	View.OnClickListener clickListener = new CustomerProtectListener(this);
	
}
