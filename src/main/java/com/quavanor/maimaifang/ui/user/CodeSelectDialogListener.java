/*
 * Handles the two buttons of a captcha-choice dialog on the register screen. Each button closes
 * the dialog first; then the left one asks RegisterActivity for a voice captcha and the right one
 * resends the SMS captcha.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;

import com.quavanor.maimaifang.dialog.HttpResultDialog;

/**
 * Left asks for a voice captcha, right sends the SMS captcha again.
 */
class CodeSelectDialogListener implements HttpResultDialog.DialogListener {
    final RegisterActivity activity;
    /**
     * Kept so each button can dismiss the dialog it belongs to.
     */
    final HttpResultDialog dialog;

    CodeSelectDialogListener(RegisterActivity activity, HttpResultDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(View v) {
        dialog.dismiss();
        activity.requestVoiceCaptcha();
    }

    @Override
    public void onRightClick(View v) {
        dialog.dismiss();
        activity.sendCaptcha();
    }
}
