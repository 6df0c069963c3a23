package com.quavanor.maimaifang.ui.user;

import android.text.TextUtils;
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
        boolean ready = isChecked
                && !TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())
                && !TextUtils.isEmpty(activity.nameInput.getText().toString().trim());
        activity.registerButton.setEnabled(ready);
        activity.registerButton.setTextColor(ready ? 0xffffffff : 0xffcccccc);
    }
}
