/*
 * Applies a project choice on the new-customer list. The picked position indexes the project list
 * given at construction, and the fragment refreshes only when the value differs from the selected
 * project.
 */
package com.quavanor.maimaifang.ui.customer;

import com.quavanor.maimaifang.bean.SimpleProjectBean;
import com.quavanor.maimaifang.dialog.OnValueSelectedListener;

import java.util.List;

class NewCustomerProjectPickerListener implements OnValueSelectedListener {

    final NewCustomerFragment fragment;
    final List<SimpleProjectBean> projects;

    NewCustomerProjectPickerListener(NewCustomerFragment fragment, List<SimpleProjectBean> projects) {
        this.fragment = fragment;
        this.projects = projects;
    }

    @Override
    public void onValueSelected(String value, int position) {
        if (!value.equals(fragment.selectedProject)) {
            fragment.filterType2Text.setText(value);
            // The position must index the same list the picker was built from.
            SimpleProjectBean project = projects.get(position);
            int id = project.getId();
            // An id of 0 clears the project filter to null; any other id becomes text, so 57
            // becomes "57".
            fragment.projectId = (id == 0 ? null : "" + id);
            fragment.refreshState();
        }
    }
}
