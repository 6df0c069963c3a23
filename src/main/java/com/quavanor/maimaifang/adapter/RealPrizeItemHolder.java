/*
 * Caches one real-prize row's item layout and its two texts, read from the generic title and
 * content ids through ViewHolderUtils.get when the holder is built.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class RealPrizeItemHolder {
	LinearLayout itemLayout;
	TextView typeText;
	TextView commissionText;

	public RealPrizeItemHolder(View rootView) {
		itemLayout = (LinearLayout) ViewHolderUtils.get(rootView, R.id.itemLayout); 
		typeText = (TextView) ViewHolderUtils.get(rootView, R.id.title); 
		commissionText = (TextView) ViewHolderUtils.get(rootView, R.id.content); 
	}
}
