package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ViewUtils;

import org.json.JSONException;

class SmsCaptchaCallback implements RequestListener {
    final RegisterActivity activity;

    SmsCaptchaCallback(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    /**
     * Handles the SMS captcha response. On success the code from "data" is kept; otherwise the
     * countdown ends so the user can retry.
     */
    @Override
    public void requestCallback(HttpResponse resultinfo) {
        com.quavanor.core.util.LogUtil.d("====resultInfo=====" + resultinfo.toString());
        if (resultinfo.getCode() == 200) {
            try {
                activity.phoneCode = resultinfo.getJson().getString("data");
                com.quavanor.core.util.LogUtil.d("====phone code received===");
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        } else {
            activity.finishCountDown();
            // A non-zero code is shown in the error dialog; code 0 only as a toast.
            if (resultinfo.getCode() != 0) {
                activity.showErrorDialog(resultinfo);
            } else {
                ViewUtils.showToast(activity.context, resultinfo.getMessage());
            }
        }
    }
}
