/*
 * Drives the download screen's loading view from WebView progress: any value under 100 shows it,
 * and 100 hides it.
 */
package com.quavanor.maimaifang.ui.settings;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading view while the download page loads.
 */
class AppDownloadChromeClient extends WebChromeClient {
    /**
     * The screen whose showLoading and hideLoading are called on each progress change.
     */
    final APPDownloadActivity activity;

    AppDownloadChromeClient(APPDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
