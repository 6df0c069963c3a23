/*
 * Fills the shared argument keys, including show_title and title, so the inherited onCreateView
 * also shows the title view.
 */
package com.quavanor.maimaifang.dialog;

/**
 * QuavanorDialog with an optional title above the message.
 */
public class IphoneDialog extends QuavanorDialog {

    public static IphoneDialog newInstance(boolean showTitle, String title, String message,
            String okText, boolean showCancel, String cancelText) {
        IphoneDialog dialog = new IphoneDialog();
        dialog.setArguments(buildArguments(showTitle, title, message, okText, showCancel, cancelText));
        return dialog;
    }
}
