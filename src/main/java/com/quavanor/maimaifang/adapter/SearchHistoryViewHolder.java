/*
 * Caches one search-history row's layout, delete icon, content text and divider, fetched through
 * ViewHolderUtils.get when the holder is built. Its content id, search_item_content, is the same
 * one SearchItemContentViewHolder reads.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class SearchHistoryViewHolder {
	RelativeLayout historyLayout;
	ImageView deleteIcon;
	TextView contentText;
	View dividerView;

	public SearchHistoryViewHolder(View rootView) {
		historyLayout = (RelativeLayout) ViewHolderUtils.get(rootView, R.id.search_item_history_layout); 
		deleteIcon = (ImageView) ViewHolderUtils.get(rootView, R.id.search_item_delete); 
		contentText = (TextView) ViewHolderUtils.get(rootView, R.id.search_item_content); 
		dividerView = ViewHolderUtils.get(rootView, R.id.search_item_devide); 
	}
}
