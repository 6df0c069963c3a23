/*
 * Shows checked-in users as rows with name, phone and time, and sends taps on the phone text to
 * the hosting UsersActivity.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CheckinUserBean;
import com.quavanor.maimaifang.ui.microshop.UsersActivity;

public class CheckInUserAdapter extends FddBaseAdapter<CheckinUserBean> {

	private UsersActivity activity;
	
	public CheckInUserAdapter(Context context) {
		super(context);
		// The context must be a UsersActivity; any other context makes this cast throw
		// ClassCastException when the adapter is built.
		activity = (UsersActivity) context;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.checkin_user_item, null);
			holder = new UserViewHolder(view, mContext);
			view.setTag(holder);
		} else {
			holder = (UserViewHolder) view.getTag();
		}

		final CheckinUserBean bean = getItem(position);
		if(bean != null){
			holder.userNameText.setText(bean.name);
			holder.phoneText.setText(bean.phone);
			// The listener and the tag are both set again on every bind, so a recycled row always
			// carries this row's phone string for the activity's click handler to read from the
			// clicked view.
			holder.phoneText.setOnClickListener(activity);
			holder.phoneText.setTag(bean.phone);
			holder.timeText.setText(bean.time);
		}

		return view;
	}
}
