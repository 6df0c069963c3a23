/*
 * Dispatches taps on the purpose list's three filter bars: the first opens the type picker, the
 * second loads projects, and the third opens the status picker. Other ids are ignored.
 */
package com.quavanor.maimaifang.ui.customer;

import android.view.View;

import com.quavanor.maimaifang.R;

class PurposeFilterClickListener implements View.OnClickListener {

    final PurposeCustomerFragment fragment;

    PurposeFilterClickListener(PurposeCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_type_1:
                fragment.showTypeFilter();
                break;
            case R.id.filter_type_2:
                fragment.loadProjects();
                break;
            case R.id.filter_type_3:
                fragment.showStatusFilter();
                break;
        }
    }
}
