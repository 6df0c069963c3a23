package com.quavanor.maimaifang.ui.user;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the seconds left on the disabled code button. At zero, or on message 1 (the request
 * failed), it stops the timer, resets the count and enables the button, whose next tap offers
 * voice or SMS delivery.
 */
class CountDownHandler extends Handler {
    final RegisterActivity activity;

    CountDownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 reports a failed request and must not use up a second of the countdown.
        if (msg.what != 1) {
            activity.countdown--;
        }
        if (msg.what == 1 || activity.countdown <= 0) {
            activity.cancelTimers();
            // Reset to 60 so the next request starts a full countdown.
            activity.countdown = 60;
            activity.codeButton.setEnabled(true);
            activity.codeButton.setText("重新获取");
            activity.canSelectCode = true;
        } else {
            activity.codeButton.setEnabled(false);
            activity.codeButton.setText(activity.countdown + "s");
        }
    }
}
