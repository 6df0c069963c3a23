package com.quavanor.maimaifang;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.update.UpdateResponse;

class UpdateDialogClickListener implements DialogInterface.OnClickListener 
{
	final UpdateResponseListener outer;
	final UpdateResponse updateInfo;

	UpdateDialogClickListener(UpdateResponseListener outer,
			UpdateResponse updateInfo) 
	{
		this.outer = outer;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.outer.activity.installUpdate(updateInfo, this.outer.activity.context);
		dialog.dismiss();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		this.outer.activity.startActivity(intent);
	}
}
