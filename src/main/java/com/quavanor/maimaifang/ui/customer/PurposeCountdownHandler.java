/*
 * Handles each countdown tick for the purpose-customer list. It decrements every positive
 * remaining time by one and redraws the list if any changed; otherwise it stops the fragment's
 * polling.
 */
package com.quavanor.maimaifang.ui.customer;

import android.os.Handler;
import android.os.Message;

import com.quavanor.maimaifang.bean.CustomerBean;

import java.util.List;

class PurposeCountdownHandler extends Handler {

    final PurposeCustomerFragment fragment;

    PurposeCountdownHandler(PurposeCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        List<CustomerBean> items = fragment.adapter.getItems();

        // A null list does nothing, not even stopping polling. An empty list stops it.
        if (items != null) {
            boolean needRefresh = false;
            for (CustomerBean bean : items) {
                int remainingTime = bean.getTime();
                if (remainingTime > 0) {
                    needRefresh = true;
                    remainingTime--;
                    bean.setTime(remainingTime);
                }
            }

            if (needRefresh) {
                fragment.adapter.refreshItems(items);
            } else {
                fragment.stopPolling();
            }
        }
    }
}
