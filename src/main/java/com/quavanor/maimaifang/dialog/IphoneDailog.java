package com.quavanor.maimaifang.dialog;

/**
 * QuavanorDialog with an optional title above the message.
 */
public class IphoneDailog extends QuavanorDialog {

    public static IphoneDailog newInstance(boolean showTitle, String title, String message,
            String okText, boolean showCancel, String cancelText) {
        IphoneDailog dialog = new IphoneDailog();
        dialog.setArguments(buildArguments(showTitle, title, message, okText, showCancel, cancelText));
        return dialog;
    }
}
