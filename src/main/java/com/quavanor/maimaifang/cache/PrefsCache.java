/*
 * Wraps the private SharedPreferences file store_file_cache.xml in a lazily created singleton that
 * stores and reads strings. getInstance must run first, because getString and putString use the
 * static preferences field, which stays null until then.
 */
package com.quavanor.maimaifang.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {
	private static PrefsCache instance = null;

	private static SharedPreferences preferences = null;

	public static PrefsCache getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsCache();
			if (preferences == null) {
				preferences = context.getSharedPreferences("store_file_cache.xml", Context.MODE_PRIVATE);
			}
		}
		return instance;
	}

	public String getString(String key) {

		// Returns null for any key that was never written.
		return preferences.getString(key, null);
	}

	public void putString(String key, String value) {

		// commit writes synchronously, so each put blocks the calling thread until the file is
		// saved.
		preferences.edit().putString(key, value).commit();
	}

}
