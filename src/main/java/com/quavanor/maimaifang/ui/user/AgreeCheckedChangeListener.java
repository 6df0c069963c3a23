package com.quavanor.maimaifang.ui.user;

import android.widget.CompoundButton;

/**
 * Ticking the agreement box enables the register button when phone and name are filled in;
 * unticking greys it out.
 */
class AgreeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    AgreeCheckedChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the new check state; updateButton combines it with the filled fields.
        RegisterTextWatcher.updateButton(activity, isChecked);
    }
}
