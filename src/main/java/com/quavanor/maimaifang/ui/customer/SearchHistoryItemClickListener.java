/*
 * Opens customer detail for a tapped search history row and passes the bean's id as the string
 * extra "cid".
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.maimaifang.bean.CustomerSearchBean;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchHistoryFragment fragment;

    SearchHistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the adapter index directly, unlike SearchResultFragment, which
        // subtracts one.
        CustomerSearchBean bean = fragment.adapter.getItem(position);

        Intent intent = new Intent(fragment.context, CustomerDetailActivity.class);
        intent.putExtra("cid", "" + bean.id);
        fragment.startActivity(intent);
    }
}
