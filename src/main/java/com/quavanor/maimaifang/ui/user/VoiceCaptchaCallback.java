/*
 * Handles the voice captcha response for RegisterActivity. On HTTP 200 it tells the user a voice
 * call is coming. Otherwise it ends the countdown and reports the error the same way as the SMS
 * path: a dialog for a non-zero code, or a toast for 0.
 */
package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ViewUtils;

import org.apache.http.HttpStatus;

class VoiceCaptchaCallback implements RequestListener {
    final RegisterActivity activity;

    VoiceCaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestCallback(HttpResponse response) {
        LogUtil.d("==getCodeListener==resultInfo=====" + response.toString());
        if (response.getCode() == HttpStatus.SC_OK) {
            ViewUtils.showToast(activity, "马上会接到400语音播报");
        } else {
            LogUtil.d("====请求失败===");
            // finishCountDown is safe here even though requestVoiceCaptcha starts no timer,
            // because cancelTimers skips null timers.
            activity.finishCountDown();
            if (response.getCode() != 0) {
                activity.showErrorDialog(response);
            } else {
                ViewUtils.showToast(activity.context, response.getMessage());
            }
        }
    }
}
