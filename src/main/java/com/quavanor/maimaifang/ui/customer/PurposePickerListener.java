/*
 * Applies a type choice on the purpose list. When it differs from the current type value, it
 * updates the label, sets weiShopOnly only for position 0, and refreshes.
 */
package com.quavanor.maimaifang.ui.customer;

import com.quavanor.maimaifang.dialog.OnValueSelectedListener;

class PurposePickerListener implements OnValueSelectedListener {

    final PurposeCustomerFragment fragment;

    PurposePickerListener(PurposeCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(String value, int position) {
        if (!value.equals(fragment.typeValue)) {
            fragment.typeText.setText(value);
            fragment.weiShopOnly = (position == 0);
            fragment.refreshState();
        }
    }
}
