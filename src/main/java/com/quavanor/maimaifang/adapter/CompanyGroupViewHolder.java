/*
 * Holds the name TextView of one company group row in CompanyStoreAdapter.
 */
package com.quavanor.maimaifang.adapter;

import android.widget.TextView;

class CompanyGroupViewHolder {
	final CompanyStoreAdapter owner;
	CompanyGroupViewHolder(CompanyStoreAdapter owner){
		this.owner = owner;
	}
	 
	TextView nameText;
}
