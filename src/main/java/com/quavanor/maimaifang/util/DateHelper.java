package com.quavanor.maimaifang.util;

import android.text.TextUtils;

/**
 * Date and duration texts shown in the property screens.
 */
public class DateHelper {

    /**
     * A day count from the server ("3") becomes "3天", a missing value "--".
     */
    public static String formatDays(String days) {
        // null counts as missing too, since TextUtils.isEmpty accepts null.
        return TextUtils.isEmpty(days) ? "--" : days + "天";
    }
}
