/*
 * Click handler for CustomerAdapter rows: shows a one-button QuavanorDialog with a fixed
 * protection-period notice, through the owner activity's support fragment manager, tagged
 * dialog_protect.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.quavanor.maimaifang.dialog.QuavanorDialog;

class CustomerProtectListener implements OnClickListener{
	final CustomerAdapter owner;
	CustomerProtectListener(CustomerAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		QuavanorDialog dialog = QuavanorDialog.newInstance("该客户处于报备保护期内。", "确定", false, "");
		dialog.show(owner.activity.getSupportFragmentManager(), "dialog_protect");
	}

}
