/*
 * Handles clicks on the slide menu's buttons for a BaseSlideWithPathMenuActivity, gating each
 * action on the store attachment of the user held by FddApplication. Button id 100 logs an event
 * and opens CustomerOperatorActivity. Ids 101 and 102 open CustomersActivity, or refresh the host
 * when it already is one. For an unattached user both branches show the host's bind-store dialog
 * instead, and any other id is ignored.
 */
package com.quavanor.maimaifang.ui.base;

import android.content.Intent;
import android.view.View;

import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.bean.UserInfo;
import com.quavanor.maimaifang.ui.customer.CustomerOperatorActivity;
import com.quavanor.maimaifang.ui.customer.CustomersActivity;

class BaseSlideMenuClickListener implements View.OnClickListener {

    final BaseSlideWithPathMenuActivity activity;


    BaseSlideMenuClickListener(BaseSlideWithPathMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts false so a missing UserInfo counts as unattached; only an attach status of
        // exactly 1 sets it.
        boolean hasBindStore = false;
        UserInfo userInfo = ((FddApplication) activity.context.getApplication()).getUserInfo();
        if (userInfo != null) {
            if (userInfo.getAttachStatus() == 1) {
                hasBindStore = true;
            }
        }

        Intent intent = null;

        // Only users attached to a store may use these buttons
        switch (v.getId()) {
            case 100:
                if (hasBindStore) {
                    activity.trackEvent("click_launch_visit");
                    intent = new Intent(activity.context, CustomerOperatorActivity.class);
                    activity.startActivity(intent);
                    break;
                }
                activity.showBindStoreDialog();
                break;
            case 101:
            case 102:
                if (hasBindStore) {
                    // Refreshing in place avoids stacking a second CustomersActivity on top of the
                    // one already shown.
                    if (!(activity.context instanceof CustomersActivity)) {
                        intent = new Intent(activity.context, CustomersActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    activity.refresh();
                    break;
                }
                activity.showBindStoreDialog();
                break;
            default:
                break;
        }
    }
}
