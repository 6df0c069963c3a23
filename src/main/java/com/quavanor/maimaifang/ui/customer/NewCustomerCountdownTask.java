/*
 * Posts an empty message on each tick, so the fragment's handler does the tick's work instead of
 * the timer thread.
 */
package com.quavanor.maimaifang.ui.customer;

import java.util.TimerTask;

class NewCustomerCountdownTask extends TimerTask {

    final NewCustomerFragment fragment;

    NewCustomerCountdownTask(NewCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
