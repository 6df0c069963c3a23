package com.quavanor.maimaifang.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavanor.core.util.ViewUtils;

/**
 * Enables the register button once phone and name are both filled in, and greys it out again
 * when either is emptied.
 */
class RegisterTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing always passes allowed = true. Passing false forces the button grey regardless of
        // the fields.
        updateButton(activity, true);
    }

    /**
     * Enables the register button when allowed and phone and name are both filled in; greys it out otherwise.
     */
    static void updateButton(RegisterActivity activity, boolean allowed) {
        boolean ready = allowed && !TextUtils.isEmpty(ViewUtils.getText(activity.phoneInput))
                && !TextUtils.isEmpty(ViewUtils.getText(activity.nameInput));
        activity.registerButton.setEnabled(ready);
        // Opaque white text when enabled, light grey when disabled, so the colour tracks the
        // enabled state.
        activity.registerButton.setTextColor(ready ? 0xffffffff : 0xffcccccc);
    }
}
