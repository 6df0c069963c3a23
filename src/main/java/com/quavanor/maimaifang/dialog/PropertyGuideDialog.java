package com.quavanor.maimaifang.dialog;

import com.quavanor.maimaifang.R;

/**
 * One-time guide to the hot property list; closing it sets "guide_hot_house_key".
 */
public class PropertyGuideDialog extends GuideDialogFragment {

    public static PropertyGuideDialog newInstance() {
        return new PropertyGuideDialog();
    }

    @Override
    String getGuideKey() {
        // Screens check this key before showing the guide, so renaming it would show the guide
        // again to every user.
        return "guide_hot_house_key";
    }

    @Override
    int getGuideText() {
        return R.string.guide_property_list;
    }
}
