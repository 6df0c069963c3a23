package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

/**
 * Holds the views of one row of HorizontalListViewAdapter.
 */
class HorMsgViewHolder {
	TextView messageTypeText;
	View selectLine;
	ImageView newMessageIcon;
	/**
	 * Finds this row's views in rootView.
	 */
	final void bindViews(View rootView) {
		messageTypeText = (TextView) ViewHolderUtils.get(rootView, R.id.hor_msg_type); 
		selectLine = ViewHolderUtils.get(rootView, R.id.selectLine); 
		newMessageIcon = (ImageView) ViewHolderUtils.get(rootView, R.id.msgNew); 
	}
}
