/*
 * Thin wrapper that reads and writes boolean flags through PrefsUtils. getInstance builds a new
 * wrapper on each call, and each wrapper holds only the PrefsUtils instance it fetched.
 */
package com.quavanor.maimaifang.util;

import android.content.Context;

import com.quavanor.core.util.PrefsUtils;

/**
 * First-run flags of the guide dialogs, kept in the default preferences file.
 */
public class PreferenceHelper {

    private final PrefsUtils prefs;

    /**
     * Private, so getInstance is the only way to get a wrapper.
     */
    private PreferenceHelper(Context context) {
        prefs = PrefsUtils.getInstance(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }
}
