// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). Nothing is sent: sessions,
// pages and events are kept in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> pages = new ArrayList<String>();
    private static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();
    private static int sessions;

    public static void onResume(Context context) {
        sessions++;
    }

    /**
     * Does nothing here, where the real agent closes the session that onResume opened.
     */
    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        pages.add(page);
    }

    public static void onPageEnd(String page) {
        pages.remove(page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        HashMap<String, String> event = new HashMap<String, String>(params);
        event.put("eventId", eventId);
        events.add(event);
    }
}
