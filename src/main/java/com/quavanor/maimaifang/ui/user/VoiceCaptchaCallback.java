package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ViewUtils;

class VoiceCaptchaCallback implements RequestListener {
    final RegisterActivity activity;

    VoiceCaptchaCallback(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    /**
     * Handles the voice captcha response. Failure ends the countdown; a non-zero code opens the
     * error dialog, code 0 shows a toast.
     */
    @Override
    public void requestCallback(HttpResponse resultinfo) {
        com.quavanor.core.util.LogUtil.d((new StringBuilder()).append("==getCodeListener==resultInfo=====").append(resultinfo.toString()).toString());
        if (resultinfo.getCode() == 200) {
            ViewUtils.showToast(activity, "马上会接到400语音播报");
        } else {
            com.quavanor.core.util.LogUtil.d("====请求失败===");
            activity.finishCountDown();
            if (resultinfo.getCode() != 0) {
                activity.showErrorDialog(resultinfo);
            } else {
                ViewUtils.showToast(activity.context, resultinfo.getMessage());
            }
        }
    }
}
