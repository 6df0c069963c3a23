/*
 * Runnable posted by WelcomeActivity.scheduleNavigation that calls navigateNext once the remaining
 * splash delay has passed.
 */
package com.quavanor.maimaifang;

class DelayedNavigationTask implements Runnable {
    final WelcomeActivity activity;

    DelayedNavigationTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateNext();
    }

}
