package com.quavanor.maimaifang.dialog;

import android.annotation.SuppressLint;

/**
 * A titled piece of property information (offer, commission) in a scrolling text with a close
 * button.
 */
public class RealDetailDialog extends QuavanorDailog {

    public RealDetailDialog() {
    }

    /**
     * theme: both callers pass R.style.httpDialog, the style QuavanorDailog applies.
     */
    @SuppressLint("ValidFragment")
    public RealDetailDialog(int theme, String content, String title) {
        setArguments(buildArguments(true, title, content, "关闭", false, null));
    }
}
