/*
 * Watches the screen-off and screen-on broadcasts for the application. On a screen-on that follows
 * a screen-off, it opens LockSetupActivity in unlock mode (lock_action_key 1), but only if the
 * gesture_key flag in gesture_lock_file is true.
 */
package com.quavanor.maimaifang.ui.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.maimaifang.FddApplication;

/**
 * Asks for the gesture when the screen comes back on after being off, once a gesture is set.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    final FddApplication app;
    /**
     * Set by screen-off and cleared by the next screen-on, so a screen-on with no screen-off
     * before it starts nothing.
     */
    boolean screenOff;

    public LockScreenReceiver(FddApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOff = true;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && screenOff) {
            screenOff = false;
            if (app.getSharedPreferences("gesture_lock_file", Context.MODE_PRIVATE).getBoolean("gesture_key", false)) {
                Intent lock = new Intent(app, LockSetupActivity.class);
                lock.putExtra("lock_action_key", 1);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(lock);
            }
        }
    }
}
