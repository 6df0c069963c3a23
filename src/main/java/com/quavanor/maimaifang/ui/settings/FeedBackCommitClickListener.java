package com.quavanor.maimaifang.ui.settings;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.core.http.ApiClient;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.ViewUtils;

import java.util.Map;

/**
 * Sends the feedback text; an empty text only gets a toast. FeedBackCommitCallback closes the
 * progress dialog and handles the reply.
 */
class FeedBackCommitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCommitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = ViewUtils.getText(activity.contentEdit);
        // Empty text sends nothing.
        if (TextUtils.isEmpty(content)) {
            activity.showToast("请输入您的意见或建议");
            return;
        }
        Map<String, String> params = ParamsUtils.newParams();
        params.put("content", content);
        ApiClient.request("/feedback", params, new FeedBackCommitCallback(this));
        // The request is started before the dialog opens. FeedBackCommitCallback is what closes
        // it.
        activity.showProgressDialog("正在提交...");
    }
}
