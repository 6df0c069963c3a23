/*
 * Click handler for SearchCustomerAdapter rows: shows a one-button QuavanorDialog with a fixed
 * protection-period notice, through the owner activity's support fragment manager, tagged
 * dialog_protect.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.quavanor.maimaifang.dialog.QuavanorDialog;

class SearchCustomerProtectListener implements OnClickListener{
	final SearchCustomerAdapter owner;
	SearchCustomerProtectListener(SearchCustomerAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		QuavanorDialog.newInstance("该客户处于保护期内。", "确定", false,"").show(owner.activity.getSupportFragmentManager(), "dialog_protect");
	}
}
