/*
 * Handles each countdown tick for the new-customer list on the handler's thread. It lowers every
 * positive remaining time by 3 and redraws the list if any changed; once none remain positive, it
 * stops the fragment's refresh timer.
 */
package com.quavanor.maimaifang.ui.customer;

import android.os.Handler;
import android.os.Message;

import com.quavanor.maimaifang.bean.CustomerBean;

import java.util.List;

class NewCustomerCountdownHandler extends Handler {

    final NewCustomerFragment fragment;

    NewCustomerCountdownHandler(NewCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean needRefresh = false;

        List<CustomerBean> items = fragment.adapter.getItems();
        if (items != null && items.size() > 0) {
            for (CustomerBean bean : items) {
                int remainingTime = bean.getTime();
                if (remainingTime > 0) {
                    needRefresh = true;
                    // A value of 2 becomes -1 here, and because only positive values are
                    // decremented it then stays negative.
                    remainingTime = remainingTime - 3;
                    bean.setTime(remainingTime);
                }
            }
        }

        if (needRefresh) {
            fragment.adapter.refreshItems(items);
        } else {
            fragment.stopRefreshTimer();
        }
    }
}
