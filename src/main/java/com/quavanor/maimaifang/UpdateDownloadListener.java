package com.quavanor.maimaifang;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * Set by installUpdate before any download. Progress and start events are ignored, and only the
 * end of a download is acted on.
 */
class UpdateDownloadListener implements UmengDownloadListener 
{
	final WelcomeActivity activity;

	UpdateDownloadListener(WelcomeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void OnDownloadUpdate(int progress) 
	{
	}

	@Override
	public void OnDownloadStart() 
	{
	}

	@Override
	public void OnDownloadEnd(int result, String filePath) 
	{
		// Only a finished download (result 1) has a file to install; a failed or cancelled one has none.
		if (result == 1)
			UmengUpdateAgent.startInstall(this.activity.context, new File(filePath));
	}
}
