/*
 * Holds only the search_item_content TextView of a search row, fetched through
 * ViewHolderUtils.get.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class SearchItemContentViewHolder {
	TextView contentText;

	public SearchItemContentViewHolder(View rootView) {
		contentText = (TextView) ViewHolderUtils.get(rootView, R.id.search_item_content); 
	}
}
