/*
 * Handles the SMS captcha response for RegisterActivity. On HTTP 200 it stores the "data" string
 * in phoneCode. Otherwise it ends the countdown so the user can ask again, then shows a dialog for
 * a non-zero code or a toast for 0. A JSONException is only printed, and the countdown keeps
 * running.
 */
package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ViewUtils;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class SmsCaptchaCallback implements RequestListener {
    final RegisterActivity activity;

    SmsCaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestCallback(HttpResponse response) {
        LogUtil.d("====resultInfo=====" + response.toString());
        if (response.getCode() == HttpStatus.SC_OK) {
            try {
                activity.phoneCode = response.getJson().getString("data");
                LogUtil.d("====phone code received===");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Stopping the countdown comes first, so the timer is already cancelled when the error
            // is shown.
            activity.finishCountDown();
            if (response.getCode() != 0) {
                activity.showErrorDialog(response);
            } else {
                ViewUtils.showToast(activity.context, response.getMessage());
            }
        }
    }
}
