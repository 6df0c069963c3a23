/*
 * Builds a dialog whose only content is one centred white text view over a dark translucent fill,
 * and dismisses it on a tap. GuideDialogFragment and the guide subclasses supply the string
 * resource.
 */
package com.quavanor.maimaifang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Full-screen translucent guide that closes on any tap.
 */
class GuideOverlayDialog extends Dialog implements View.OnClickListener {

    GuideOverlayDialog(Context context, int guideTextRes) {
        // The translucent no-title theme lets the screen behind show through the text view's ARGB
        // background.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        TextView guideView = new TextView(context);
        guideView.setText(guideTextRes);
        guideView.setGravity(Gravity.CENTER);
        guideView.setTextColor(Color.WHITE);
        guideView.setTextSize(18);
        guideView.setBackgroundColor(0xB3000000);
        // The text view fills the dialog, so a tap anywhere on the guide reaches onClick.
        guideView.setOnClickListener(this);
        setContentView(guideView);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
