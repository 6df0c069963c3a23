/*
 * Handles the binding upload response: code 0 shows a success toast and closes the activity, other
 * codes show the server message, and a null response is ignored.
 */
package com.quavanor.maimaifang.ui.user;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;

class UploadResultCallback implements RequestListener {

    final AccountCardManager activity;

    UploadResultCallback(AccountCardManager activity) {
        this.activity = activity;
    }

    @Override
    public void requestCallback(HttpResponse result) {
        if (result != null) {
            if (result.getCode() == 0) {
                activity.showToast("图片上传成功");
                activity.finish();
            } else {
                activity.showToast(result.getMessage());
            }
        }
    }

}
