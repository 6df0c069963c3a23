package com.quavanor.maimaifang.ui.user;

import java.util.TimerTask;

/**
 * Ticks the captcha countdown once a second on the activity's handler.
 */
class CountDownTask extends TimerTask {
    final RegisterActivity activity;

    CountDownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the Timer's thread, so it only posts message 0 and the handler updates the
        // views.
        activity.handler.sendEmptyMessage(0);
    }
}
