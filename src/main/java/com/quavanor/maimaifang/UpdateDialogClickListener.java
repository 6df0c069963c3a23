/*
 * Handles the update dialog's button. It installs the update if it is already downloaded or else
 * starts the download, closes the dialog, and then sends the user to the home screen.
 */
package com.quavanor.maimaifang;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.update.UpdateResponse;

class UpdateDialogClickListener implements DialogInterface.OnClickListener 
{
	final UpdateResponseListener responseListener;
	final UpdateResponse updateInfo;

	UpdateDialogClickListener(UpdateResponseListener responseListener,
			UpdateResponse updateInfo) 
	{
		this.responseListener = responseListener;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.responseListener.activity.installUpdate(updateInfo, this.responseListener.activity.context);
		dialog.dismiss();

		// Launching the home screen moves the app to the background while the download or install
		// goes on.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		this.responseListener.activity.startActivity(intent);
	}
}
