/*
 * Chains two one-time guide dialogs on the new-customer list: when the first guide closes, its
 * seen flag is stored and, if the list has items, a second guide is created.
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.DialogInterface;

import com.quavanor.maimaifang.dialog.NewCustomerGuideDialog;

import java.util.List;

class GuideDismissListener implements DialogInterface.OnDismissListener {

    final NewCustomerFragment fragment;
    final List items;

    GuideDismissListener(NewCustomerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.prefs.putBoolean("guide_intent_customer_list_key", true);

        if (items != null && items.size() != 0) {
            NewCustomerGuideDialog guideDialog = NewCustomerGuideDialog.create(fragment.context);

            // The second guide is shown only while its own flag is unset, but the dismiss listener
            // is attached either way, and that listener sets the flag.
            if (!fragment.prefs.getBoolean("guide_new_customer_list_key", false)) {
                guideDialog.show();
            }

            guideDialog.setOnDismissListener(new NewListGuideDismissListener(this));
        }
    }
}
