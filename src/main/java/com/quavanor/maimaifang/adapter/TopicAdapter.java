package com.quavanor.maimaifang.adapter;

import android.content.Context;

import com.quavanor.maimaifang.analytics.AnalyticsHelper;

/**
 * Owner of the topic rows' holder and click listeners; no screen lists topics with it.
 */
public class TopicAdapter {

    Context mContext;
    TopicActionCallback actionCallBack;

    /**
     * 友盟点击统计
     */
    final void uMengOnEvent(String eventId) {
        // mContext must be set before this runs; every event creates a new AnalyticsHelper.
        new AnalyticsHelper(mContext).sendEvent(eventId);
    }
}
