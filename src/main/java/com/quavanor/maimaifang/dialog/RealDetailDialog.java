package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;

/**
 * A titled piece of property information (offer, commission) in a scrolling text with a close
 * button.
 */
public class RealDetailDialog extends QuavanorDialog {

    public RealDetailDialog() {
    }

    /**
     * theme: both callers pass R.style.httpDialog, the style QuavanorDialog applies.
     */
    @SuppressLint("ValidFragment")
    public RealDetailDialog(int theme, String content, String title) {
        // A title, the content as the message, and a single "关闭" button that only closes the
        // dialog.
        setArguments(buildArguments(true, title, content, "关闭", false, null));
    }
}
