package com.quavanor.maimaifang.ui.settings;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the help page, so its JavaScript dialogs are shown; loading states come from
 * QuestionWebViewClient.
 */
class QuestionWebChromeClient extends WebChromeClient {
    /**
     * The activity argument is not stored, and no callback is overridden.
     */
    QuestionWebChromeClient(QuestionWebActivity activity) {
    }
}
