/*
 * Opens the URL from the register_agreement_url string resource with an ACTION_VIEW intent started
 * from the register screen.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavanor.maimaifang.R;

/**
 * Opens the registration agreement (用户协议) in the browser.
 */
class AgreementClickListener implements View.OnClickListener {
    /**
     * The register screen, used both to read the resource and to start the intent.
     */
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(activity.getString(R.string.register_agreement_url));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
