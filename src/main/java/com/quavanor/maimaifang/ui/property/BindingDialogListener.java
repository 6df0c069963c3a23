package com.quavanor.maimaifang.ui.property;

import android.view.View;

import com.quavanor.maimaifang.dialog.HttpResultDialog;

/**
 * "稍后挂靠" only closes the dialog; "立即挂靠" closes it and opens the store attachment screen.
 */
class BindingDialogListener implements HttpResultDialog.DialogListener {
    final PropertyActivity activity;
    final HttpResultDialog dialog;

    /**
     * The dialog passed in is the one both buttons dismiss, so it should be the dialog this
     * listener is attached to.
     */
    BindingDialogListener(PropertyActivity activity, HttpResultDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        dialog.dismiss();
        activity.openAgentStoreChange();
    }
}
