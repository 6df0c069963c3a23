package com.quavanor.maimaifang.dialog;

import android.content.Context;

import com.quavanor.maimaifang.R;

/**
 * Guide to the new-customer list; its dismiss listener records that it was seen.
 */
public class NewCustomerGuideDialog extends GuideOverlayDialog {

    public NewCustomerGuideDialog(Context context) {
        super(context, R.string.guide_new_customer_list);
    }

    /**
     * Same as the constructor. The caller attaches the dismiss listener that records the guide as
     * seen; this class sets no flag.
     */
    public static NewCustomerGuideDialog create(Context context) {
        return new NewCustomerGuideDialog(context);
    }
}
