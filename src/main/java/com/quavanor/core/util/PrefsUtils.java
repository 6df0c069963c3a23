/*
 * Wraps the app's default SharedPreferences with typed getters and putters. Each getInstance call
 * builds a new wrapper, and each put commits at once on the calling thread.
 */
package com.quavanor.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {
    private final SharedPreferences preferences;

    private PrefsUtils(Context context) {
        // Uses the application context, so a wrapper made from an Activity does not hold that
        // Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PrefsUtils getInstance(Context context) {
        return new PrefsUtils(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, and its boolean result is dropped.
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
