package com.quavanor.maimaifang.ui.settings;

import android.view.View;

/**
 * Back steps through the download page's history and closes the screen when there is none.
 */
class AppDownloadClickListener implements View.OnClickListener {
    final APPDownloadActivity activity;

    AppDownloadClickListener(APPDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back walks the page history first, so the screen closes only from the first page.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
