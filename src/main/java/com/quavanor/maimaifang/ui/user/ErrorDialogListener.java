/*
 * Closes the register error dialog on either button; neither button does anything else.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;

import com.quavanor.maimaifang.dialog.HttpResultDialog;

/**
 * The register error dialog only has to be closed.
 */
class ErrorDialogListener implements HttpResultDialog.DialogListener {
    /**
     * The dialog that both buttons dismiss.
     */
    final HttpResultDialog dialog;

    ErrorDialogListener(HttpResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        dialog.dismiss();
    }
}
