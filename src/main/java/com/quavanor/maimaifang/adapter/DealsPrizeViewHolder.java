/*
 * Caches the title layout and three text views of one deals-prize row, fetched through
 * ViewHolderUtils.get when the holder is built. Unlike the owner-bound holders here, it keeps no
 * adapter reference.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class DealsPrizeViewHolder {
	RelativeLayout titleLayout;
	TextView textView;
	TextView moneyText;
	TextView typeText;

	public DealsPrizeViewHolder(View rootView) {
		titleLayout = (RelativeLayout) ViewHolderUtils.get(rootView, R.id.deals_prize_item_title); 
		textView = (TextView) ViewHolderUtils.get(rootView, R.id.deals_prize_item_text); 
		moneyText = (TextView) ViewHolderUtils.get(rootView, R.id.deals_prize_item_money); 
		typeText = (TextView) ViewHolderUtils.get(rootView, R.id.deals_prize_item_type_text); 
	}
}
