package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler for store rows, tied to the adapter that created it.
 */
class StoreClickListener implements OnClickListener{
	final CompanyStoreAdapter owner;
	StoreClickListener(CompanyStoreAdapter o){
		this.owner = o;
	}

	@Override
	public void onClick(View view) {
	}

}
