package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.model.ResultInfo;
import com.quavanor.core.util.UiUtils;

class RegisterActivity$8 implements RequestListener {
    final RegisterActivity activity;

    RegisterActivity$8(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    /**
     * Handles the voice captcha response. Failure ends the countdown; a non-zero code opens the
     * error dialog, code 0 shows a toast.
     */
    @Override
    public void requestCallback(ResultInfo resultinfo) {
        com.quavanor.core.util.LogUtils.d((new StringBuilder()).append("==getCodeListener==resultInfo=====").append(resultinfo.toString()).toString());
        if (resultinfo.getCode() == 200) {
            UiUtils.showToast(activity, "马上会接到400语音播报");
        } else {
            com.quavanor.core.util.LogUtils.d("====请求失败===");
            activity.finishCountDown();
            if (resultinfo.getCode() != 0) {
                RegisterActivity.access$3000(activity, resultinfo);
            } else {
                UiUtils.showToast(activity.context, resultinfo.getMessage());
            }
        }
    }
}
