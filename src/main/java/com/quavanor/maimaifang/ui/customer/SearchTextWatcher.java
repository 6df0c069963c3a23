/*
 * Swaps the search screen's content as the query changes. Empty text shows the search history, and
 * any other text shows a new result fragment for the edit field's current text. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.quavanor.maimaifang.ui.customer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;

class SearchTextWatcher implements TextWatcher {

    final SearchCustomerActivity activity;

    SearchTextWatcher(SearchCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,
                    new SearchHistoryFragment()).commit();
        } else {
            // A new fragment is created on every change, so each edit replaces the previous
            // results fragment in frame_content.
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            String keyword = ViewUtils.getText(activity.searchEdit);
            // Set before commit, so buildRequest already sees the keyword.
            searchResultFragment.keyword = keyword;
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,
                    searchResultFragment).commit();
        }
    }
}
