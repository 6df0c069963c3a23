/*
 * Dispatches taps on the new-customer list's two filter bars: the first opens the type picker, and
 * the second loads the project list. Other ids are ignored.
 */
package com.quavanor.maimaifang.ui.customer;

import android.view.View;

import com.quavanor.maimaifang.R;

class NewCustomerFilterClickListener implements View.OnClickListener {

    final NewCustomerFragment fragment;

    NewCustomerFilterClickListener(NewCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_type_1:
                fragment.showTypeFilter();
                break;
            case R.id.filter_type_2:
                fragment.loadProjectList();
                break;
        }
    }
}
