package com.quavanor.maimaifang.dialog;

import android.content.Context;

import com.quavanor.maimaifang.R;

/**
 * Guide to the intention-customer list; its dismiss listener records that it was seen.
 */
public class PurposeCustomerGuideDialog extends GuideOverlayDialog {

    public PurposeCustomerGuideDialog(Context context) {
        super(context, R.string.guide_intent_customer_list);
    }

    /**
     * Same as the constructor. No preference is written here; the caller's dismiss listener
     * records the flag.
     */
    public static PurposeCustomerGuideDialog newInstance(Context context) {
        return new PurposeCustomerGuideDialog(context);
    }
}
