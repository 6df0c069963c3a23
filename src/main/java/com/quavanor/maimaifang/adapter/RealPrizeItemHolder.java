package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

/**
 * Caches the item layout, title and content views of one real-prize row through ViewHolderUtils.
 */
class RealPrizeItemHolder {
	LinearLayout itemLayout;
	TextView titleText;
	TextView contentText;

	public RealPrizeItemHolder(View rootView) {
		itemLayout = (LinearLayout) ViewHolderUtils.get(rootView, R.id.itemLayout); 
		titleText = (TextView) ViewHolderUtils.get(rootView, R.id.title); 
		contentText = (TextView) ViewHolderUtils.get(rootView, R.id.content); 
	}
}
