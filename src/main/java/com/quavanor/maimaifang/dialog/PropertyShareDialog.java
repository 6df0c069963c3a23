package com.quavanor.maimaifang.dialog;

import com.quavanor.maimaifang.R;

/**
 * One-time guide to sharing a property; closing it sets "guide_property_share".
 */
public class PropertyShareDialog extends GuideDialogFragment {

    public static PropertyShareDialog newInstance() {
        return new PropertyShareDialog();
    }

    @Override
    String getGuideKey() {
        // Key checked before the share guide is shown. Changing it makes the guide reappear for
        // users who closed it.
        return "guide_property_share";
    }

    @Override
    int getGuideText() {
        return R.string.guide_property_share;
    }
}
