/*
 * Applies a status choice on the purpose list only when it differs from the current status value.
 */
package com.quavanor.maimaifang.ui.customer;

import com.quavanor.maimaifang.dialog.OnValueSelectedListener;

class PurposeCustomerPickerListener implements OnValueSelectedListener {

    final PurposeCustomerFragment fragment;

    PurposeCustomerPickerListener(PurposeCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(String value, int position) {
        if (!value.equals(fragment.statusValue)) {
            fragment.statusText.setText(value);
            // Position 0 clears the status filter. Other choices are looked up by their label in
            // the fragment's status code map, and the result is stored as a string.
            if (position == 0) {
                fragment.status = null;
            } else {
                fragment.status = String.valueOf(PurposeCustomerFragment.statusCodes.get(value));
            }
            fragment.refreshState();
        }
    }
}
