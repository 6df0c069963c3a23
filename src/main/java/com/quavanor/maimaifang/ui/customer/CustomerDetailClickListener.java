/*
 * Routes taps on the customer detail screen's two action buttons, with view ids 101 and 102, to
 * the activity's viewing request and recommendation. Both need the logged-in user to have attach
 * status 1; otherwise the activity's store-binding dialog is shown, whatever the button's enabled
 * flag says.
 */
package com.quavanor.maimaifang.ui.customer;

import android.view.View;

import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.bean.UserInfo;

/**
 * 客户详情链接事件处理器
 */
class CustomerDetailClickListener implements View.OnClickListener {
    final CustomerDetailActivity activity;

    CustomerDetailClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo userInfo = ((FddApplication) activity.context.getApplication()).getUserInfo();
        // A null user info counts as unverified, so it leads to the bind dialog rather than an
        // exception.
        boolean shopVerified = userInfo != null && userInfo.getAttachStatus() == 1;

        switch (v.getId()) {
            case 101: // 第一个按钮
                if (shopVerified) {
                    if (activity.firstButtonEnabled) {
                        activity.sendViewingRequest();
                    }
                } else {
                    activity.showBindStoreDialog();
                }
                break;
            case 102: // 第二个按钮
                if (shopVerified) {
                    if (activity.secondButtonEnabled) {
                        activity.recommendCustomer();
                    }
                } else {
                    activity.showBindStoreDialog();
                }
                break;
        }
    }
}
