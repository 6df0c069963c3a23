/*
 * Watches the app's default preferences. When the "session" key changes, it rereads the value into
 * the application and passes it to ApiClient, so later requests use the new session.
 */
package com.quavanor.maimaifang;

import android.content.SharedPreferences;

import com.quavanor.core.http.ApiClient;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener 
{
	final FddApplication app;
	
	public PreferenceChangeListener(FddApplication app) 
	{
		this.app = app;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) 
	{
		if(key.equals("session"))
		{
			app.setSession(app.preferences.getString("session", ""));
			ApiClient.setSession(app.getSession());
		}
	}

}
