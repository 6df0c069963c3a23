/*
 * Caches the user-name, phone and time texts of one user row, fetched through ViewHolderUtils.get
 * from the root view when the holder is built.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class UserViewHolder {
	TextView userNameText;
	TextView phoneText;
	TextView timeText;

	public UserViewHolder(View rootView, Context context) {
		userNameText = (TextView) ViewHolderUtils.get(rootView, R.id.txt_user_name);
		phoneText = (TextView) ViewHolderUtils.get(rootView, R.id.txt_phone);
		timeText = (TextView) ViewHolderUtils.get(rootView, R.id.txt_time);
	}
}
