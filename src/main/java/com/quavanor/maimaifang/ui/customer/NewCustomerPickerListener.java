/*
 * Applies a type choice on the new-customer list. When the value differs from the selected type,
 * it updates the label, sets weiShopFlag only for position 0, and refreshes.
 */
package com.quavanor.maimaifang.ui.customer;

import com.quavanor.maimaifang.dialog.OnValueSelectedListener;

class NewCustomerPickerListener implements OnValueSelectedListener {

    final NewCustomerFragment fragment;

    NewCustomerPickerListener(NewCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(String value, int position) {
        if (!value.equals(fragment.selectedType)) {
            fragment.filterType1Text.setText(value);
            fragment.weiShopFlag = position == 0;
            fragment.refreshState();
        }
    }
}
