package com.quavanor.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsUtilsTest {

    @Test
    public void writesAndReadsTheDefaultPreferencesFile() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        final List<String> changed = new ArrayList<String>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> changed.add(key);
        defaults.registerOnSharedPreferenceChangeListener(listener);

        PrefsUtils.getInstance(app).putString("session", "abc");
        PrefsUtils.getInstance(app).putInt("city_code", 21);
        PrefsUtils.getInstance(app).putBoolean("wifi_mode_key", true);
        assertEquals("abc", defaults.getString("session", ""));
        assertEquals(21, defaults.getInt("city_code", 0));
        assertTrue(defaults.getBoolean("wifi_mode_key", false));
        assertTrue(changed.contains("session"));

        defaults.edit().putString("city", "上海").commit();
        assertEquals("上海", PrefsUtils.getInstance(app).getString("city", ""));
    }
}
