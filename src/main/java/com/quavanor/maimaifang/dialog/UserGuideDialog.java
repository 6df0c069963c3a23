package com.quavanor.maimaifang.dialog;

import com.quavanor.maimaifang.R;

/**
 * One-time guide to the personal centre; closing it sets "guide_user_key".
 */
public class UserGuideDialog extends GuideDialogFragment {

    public static UserGuideDialog newInstance() {
        return new UserGuideDialog();
    }

    @Override
    String getGuideKey() {
        return "guide_user_key";
    }

    @Override
    int getGuideText() {
        return R.string.guide_user_info;
    }
}
