package com.quavanor.maimaifang.ui.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the loading view while a help page loads and the load-failed view (with its reload
 * button) when it cannot be loaded.
 */
class QuestionWebViewClient extends WebViewClient {
    final QuestionWebActivity activity;
    /**
     * Reset at every page start and set by an error, so it covers only the current load.
     */
    private boolean failed;

    QuestionWebViewClient(QuestionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        failed = false;
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished still runs after an error. Skipping hideLoading then leaves the
        // load-failed view in place.
        if (!failed) {
            activity.hideLoading();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        activity.showLoadFailed();
    }
}
