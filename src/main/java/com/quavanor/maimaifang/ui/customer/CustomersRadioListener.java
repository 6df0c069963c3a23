/*
 * Keeps the customers screen's view pager in step with its two-option radio group: the left radio
 * shows page 0, the right shows page 1, and any other checked id is ignored.
 */
package com.quavanor.maimaifang.ui.customer;

import android.widget.RadioGroup;

import com.quavanor.maimaifang.R;

class CustomersRadioListener implements RadioGroup.OnCheckedChangeListener {

    final CustomersActivity activity;

    CustomersRadioListener(CustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtnLeft:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rbtnRight:
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
