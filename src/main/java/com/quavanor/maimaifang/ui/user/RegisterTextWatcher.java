package com.quavanor.maimaifang.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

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
        boolean filled = !TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())
                && !TextUtils.isEmpty(activity.nameInput.getText().toString().trim());
        activity.registerButton.setEnabled(filled);
        activity.registerButton.setTextColor(filled ? 0xffffffff : 0xffcccccc);
    }
}
