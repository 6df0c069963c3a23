/*
 * Receives the update check result. Status 0 shows a non-cancelable dialog whose only button
 * starts the update; any other status moves on to the login check in WelcomeActivity.
 */
package com.quavanor.maimaifang;

import android.app.AlertDialog;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener 
{
	final WelcomeActivity activity;

	UpdateResponseListener(WelcomeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) 
	{
		switch (updateStatus) 
		{
			case 0: // has update
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity.context).setTitle("\u53d1\u73b0\u65b0\u7248\u672cV" +
						updateInfo.version).setMessage(updateInfo.updateLog)
						.setPositiveButton("\u66f4\u65b0",
								new UpdateDialogClickListener(this,
										updateInfo));
				// With no cancel option, the dialog can only be left through the update button, so
				// checkLoginState is not reached on this path.
				builder.setCancelable(false);
				builder.create().show();
				break;
			default:
				this.activity.checkLoginState();
		}
	}
}
