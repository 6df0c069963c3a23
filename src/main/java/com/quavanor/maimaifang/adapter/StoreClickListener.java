package com.quavanor.maimaifang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quavanor.maimaifang.bean.Store;

/**
 * Click handler for store rows, tied to the adapter that created it: hands the row's store back as
 * "selectedStore" with RESULT_OK and closes the list.
 */
class StoreClickListener implements OnClickListener{
	final CompanyStoreAdapter owner;
	final Store store;
	StoreClickListener(CompanyStoreAdapter owner, Store store){
		this.owner = owner;
		this.store = store;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("selectedStore", store);
		owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.activity.finish();
	}

}
