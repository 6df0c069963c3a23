/*
 * Marks the second new-customer guide as seen when it is dismissed, writing through the parent
 * listener's fragment preferences.
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.DialogInterface;

class NewListGuideDismissListener implements DialogInterface.OnDismissListener {

    final GuideDismissListener parent;

    NewListGuideDismissListener(GuideDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.fragment.prefs.putBoolean("guide_new_customer_list_key", true);
    }
}
