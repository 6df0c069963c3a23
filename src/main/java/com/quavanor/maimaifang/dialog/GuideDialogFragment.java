package com.quavanor.maimaifang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.quavanor.maimaifang.util.PreferenceHelper;

/**
 * One-time guide: once closed it sets its preference flag, which its screen checks before
 * showing it again.
 */
abstract class GuideDialogFragment extends DialogFragment {

    private Context appContext;

    /**
     * Preference key that is set to true once this guide has been closed.
     */
    abstract String getGuideKey();

    /**
     * String resource id of the text shown in the overlay.
     */
    abstract int getGuideText();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept because the dismiss callback may arrive after the fragment has left its activity.
        appContext = getActivity().getApplicationContext();
        return new GuideOverlayDialog(getActivity(), getGuideText());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every close counts as seen, including back, so the flag is written on each dismiss.
        PreferenceHelper.getInstance(appContext).putBoolean(getGuideKey(), true);
    }
}
