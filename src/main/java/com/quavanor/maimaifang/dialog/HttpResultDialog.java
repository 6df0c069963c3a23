package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.quavanor.maimaifang.R;

/**
 * QuavanorDialog showing a server result or a choice with one or two buttons. The listener, built
 * with this dialog, decides what each button does and dismisses it.
 */
public class HttpResultDialog extends QuavanorDialog {

    public interface DialogListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }

    private DialogListener dialogListener;

    public HttpResultDialog() {
    }

    /**
     * theme: every caller passes R.style.httpDialog, the style QuavanorDialog applies.
     */
    @SuppressLint("ValidFragment")
    public HttpResultDialog(int theme) {
    }

    /**
     * One button (the right one) under the message.
     */
    public static Bundle buildArgs(String message, String button) {
        // No left button: a null leftText leaves show_cancel false. Back and an outside touch may
        // close it.
        return buildArgs(message, null, true, button);
    }

    /**
     * leftText and rightText label the two buttons; cancelable says whether back or a touch
     * outside may close the dialog.
     */
    public static Bundle buildArgs(String message, String leftText, boolean cancelable,
            String rightText) {
        // Right is the confirm ("ok") slot and left the cancel slot. A left button shows only when
        // leftText is non-null and not empty.
        Bundle args = buildArguments(false, null, message, rightText, leftText != null, leftText);
        // Read by QuavanorDialog.onCreate; without this key the dialog stays cancelable.
        args.putBoolean("cancelable", cancelable);
        return args;
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Replaces QuavanorDialog.onClick and never calls dismiss. Every button other than the
        // left one counts as right, and the listener must be set before any click.
        if (v.getId() == R.id.dialog_btn_left) {
            dialogListener.onLeftClick(v);
        } else {
            dialogListener.onRightClick(v);
        }
    }
}
