/*
 * Posts an empty message on each tick, handing the tick's work to the purpose fragment's handler.
 */
package com.quavanor.maimaifang.ui.customer;

import java.util.TimerTask;

class PurposeCountdownTask extends TimerTask {

    final PurposeCustomerFragment fragment;

    PurposeCountdownTask(PurposeCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
