package com.quavanor.maimaifang.util;

import android.text.TextUtils;

/**
 * Date and duration texts shown in the property screens.
 */
public class DateHelper {

    /**
     * A day count from the server ("3") becomes "3天"; text that is not a number is shown as it
     * came, and a missing value as "--".
     */
    public static String formatDays(String days) {
        if (TextUtils.isEmpty(days) || TextUtils.isEmpty(days.trim())) {
            return "--";
        }
        String value = days.trim();
        try {
            double d = Double.parseDouble(value);
            if (d == Math.floor(d)) {
                return (long) d + "天";
            }
            return d + "天";
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
