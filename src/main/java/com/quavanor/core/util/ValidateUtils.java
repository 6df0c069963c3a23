/*
 * Whole-string regex checks. A null input throws NullPointerException, and an empty string fails
 * both named checks.
 */
package com.quavanor.core.util;

public class ValidateUtils {

    public static boolean isPhone(String s) {
        return matches(s, "^1\\d{10}$");
    }

    public static boolean isChinese(String s) {
        return matches(s, "^[\\u4e00-\\u9fa5]+$");
    }

    public static boolean matches(String s, String regex) {
        return s.matches(regex);
    }
}
