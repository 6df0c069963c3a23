/*
 * Opens the login screen from any guide page button and finishes the guide, so Back does not
 * return to it.
 */
package com.quavanor.maimaifang;

import android.content.Intent;
import android.view.View;

import com.quavanor.maimaifang.ui.user.LoginActivity;

class GuideLoginClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideLoginClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
    }
}
