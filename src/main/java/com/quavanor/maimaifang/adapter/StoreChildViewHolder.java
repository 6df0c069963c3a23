/*
 * Holds the store-name TextView of one CompanyStoreAdapter child row.
 */
package com.quavanor.maimaifang.adapter;

import android.widget.TextView;

class StoreChildViewHolder {
	final CompanyStoreAdapter owner;
	StoreChildViewHolder(CompanyStoreAdapter owner){
		this.owner = owner;
	}
	 
	TextView nameText;
}
