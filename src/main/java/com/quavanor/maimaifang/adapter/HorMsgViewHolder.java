package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

/**
 * The fields are static and therefore shared by every instance of this class.
 */
class HorMsgViewHolder {
	static TextView messageTypeText;
	static View selectLine;
	static ImageView newMessageIcon;
	/**
	 * Each call replaces the shared views with the ones found in rootView.
	 */
	final void bindViews(View rootView) {
		messageTypeText = (TextView) ViewHolderUtils.get(rootView, R.id.hor_msg_type); 
		selectLine = ViewHolderUtils.get(rootView, R.id.selectLine); 
		newMessageIcon = (ImageView) ViewHolderUtils.get(rootView, R.id.msgNew); 
	}
}
