/*
 * Caches the views of one CustomerAdapter row, looked up once from the root view when the holder
 * is built and reused on every bind. Its set of ids matches SearchCustomerViewHolder's exactly;
 * the two differ only in the adapter type they keep as owner. findViewById returns null for an id
 * the layout lacks, so such a field stays null.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class CustomerViewHolder {
	final CustomerAdapter owner;
	public CustomerViewHolder(CustomerAdapter owner,View rootView) {
		this.owner = owner;
		contentView = rootView.findViewById(R.id.r_content);
		userNameText = (TextView) rootView.findViewById(R.id.txtUserName);
		timeText = (TextView) rootView.findViewById(R.id.txtTime);
		phoneText = (TextView) rootView.findViewById(R.id.txtPhone);
		projectNameText = (TextView) rootView.findViewById(R.id.txtProjectName);
		phoneIcon = (ImageView) rootView.findViewById(R.id.imgTel);
		// Both button areas are cast to LinearLayout, so the layout must declare them with that
		// type or a subclass, or construction throws ClassCastException.
		leftButton = (LinearLayout) rootView.findViewById(R.id.l_btnleft);
		rightButton = (LinearLayout) rootView.findViewById(R.id.l_btnright);
		leftIcon = (ImageView) rootView.findViewById(R.id.imgLeft);
		rightIcon = (ImageView) rootView.findViewById(R.id.imgRight);
		leftText = (TextView) rootView.findViewById(R.id.txtLeft);
		lookText = (TextView) rootView.findViewById(R.id.txtLook);
	}

	View contentView;
	TextView userNameText;
	TextView timeText;
	TextView phoneText;
	TextView projectNameText;
	ImageView phoneIcon;
	LinearLayout leftButton;
	LinearLayout rightButton;
	ImageView leftIcon;
	ImageView rightIcon;
	TextView leftText;
	TextView lookText;
}
