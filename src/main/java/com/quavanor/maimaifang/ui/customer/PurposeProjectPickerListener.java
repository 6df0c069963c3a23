/*
 * Applies a project choice on the purpose list. The position indexes the project list captured
 * when the picker was built, and the fragment refreshes only when the value differs from the
 * current one.
 */
package com.quavanor.maimaifang.ui.customer;

import com.quavanor.maimaifang.bean.SimpleProjectBean;
import com.quavanor.maimaifang.dialog.OnValueSelectedListener;

import java.util.List;

class PurposeProjectPickerListener implements OnValueSelectedListener {

    final PurposeCustomerFragment fragment;
    final List<SimpleProjectBean> projects;

    PurposeProjectPickerListener(PurposeCustomerFragment fragment, List<SimpleProjectBean> projects) {
        this.fragment = fragment;
        this.projects = projects;
    }

    @Override
    public void onValueSelected(String value, int position) {
        if (!value.equals(fragment.projectValue)) {
            fragment.projectText.setText(value);
            SimpleProjectBean project = projects.get(position);
            int id = project.getId();
            // An id of 0 clears the project filter to null; any other id becomes decimal text, so
            // 12 becomes "12".
            fragment.projectId = (id == 0 ? null : "" + id);
            fragment.refreshState();
        }
    }
}
