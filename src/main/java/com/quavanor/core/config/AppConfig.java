/*
 * Process-wide settings; the strings stay null until some code assigns them.
 */
package com.quavanor.core.config;

public class AppConfig {
    public static String APP_NAME;
    public static String APP_KEY;
    public static String BASE_URL;
    public static final int PAGE_SIZE = 15;
}
