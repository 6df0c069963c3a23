package com.quavanor.maimaifang.ui.user;

import com.quavanor.maimaifang.widget.search.OnSearchRequestListener;

/**
 * Searching or clearing the search field asks the server again with the new keyword.
 */
class StoreSearchListener implements OnSearchRequestListener {
    final StoreListActivity activity;

    StoreSearchListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearText() {
        // Cleared before requestStores is called, so the keyword field holds "" when the request
        // is made.
        activity.searchKeyword = "";
        activity.requestStores();
    }

    @Override
    public void onButtonClicked(String text) {
        activity.searchKeyword = text;
        activity.requestStores();
    }
}
