/*
 * Pinned-header row holder for CompanyStoreHeaderAdapter; it extends PinnedItemHolder and finds
 * its item TextView in the given view when built.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.core.widget.pinnedheadlist.PinnedItemHolder;
import com.quavanor.maimaifang.R;

class CompanyStoreHeaderViewHolder extends PinnedItemHolder {
	final CompanyStoreHeaderAdapter owner;

	public CompanyStoreHeaderViewHolder(CompanyStoreHeaderAdapter owner, View view) {
		this.owner = owner;
		itemText = (TextView) view.findViewById(R.id.txtItem);
	}

	TextView itemText;
}
