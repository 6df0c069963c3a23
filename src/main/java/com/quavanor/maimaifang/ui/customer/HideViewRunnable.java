/*
 * Hides the fragment's tip bar by setting it to GONE, so the bar no longer takes layout space.
 */
package com.quavanor.maimaifang.ui.customer;

import android.view.View;

/**
 * 消息提示条的view隐藏
 */
class HideViewRunnable implements Runnable {

    final NewCustomerFragment fragment;

    HideViewRunnable(NewCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tipLayout.setVisibility(View.GONE);
    }
}
