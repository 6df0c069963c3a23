/*
 * Caches the title text and divider of one trends row, fetched through ViewHolderUtils.get when
 * the holder is built.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class TrendsViewHolder {
	TextView titleText;
	View dividerView;

	public TrendsViewHolder(View rootView) {
		titleText = (TextView) ViewHolderUtils.get(rootView, R.id.property_detail_trends_title); 
		dividerView = ViewHolderUtils.get(rootView, R.id.trends_devider); 
	}
}
