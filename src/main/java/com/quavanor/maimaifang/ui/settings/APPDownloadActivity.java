/*
 * Shows a web page whose address comes from the "app_download" intent extra, with JavaScript
 * enabled and an AppDownloadChromeClient attached. The back button gets an
 * AppDownloadClickListener, and the reload button loads the same address again.
 */
package com.quavanor.maimaifang.ui.settings;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

public class APPDownloadActivity extends BaseActivity {

    WebView webView;
    String downloadUrl;

    private View.OnClickListener clickListener = new AppDownloadClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.app_download_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("下载中心");
    }

    @Override
    public void initViews() {
        super.initViews();
        downloadUrl = getIntent().getStringExtra("app_download");
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }

        webView = (WebView) findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new AppDownloadChromeClient(this));
        // There are three outcomes. Offline shows the load-failed view, an empty or malformed
        // address shows the empty view, and otherwise the page loads.
        if(!isNetworkAvailable()) {
            showLoadFailed();
        } else {
            if (TextUtils.isEmpty(downloadUrl) || !URLUtil.isValidUrl(downloadUrl)) {
                showEmptyView();
            } else {
                webView.loadUrl(downloadUrl);
            }
        }
    }

    @Override
    public void onClickListener(View v) {
        // Reload happens only once the network is available again; otherwise the click does
        // nothing.
        if (v.getId() == R.id.btnReLoad && isNetworkAvailable()) {
            webView.loadUrl(downloadUrl);
            hideLoading();
        }
    }
}
