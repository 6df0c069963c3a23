package com.quavanor.maimaifang.dialog;

/**
 * An entry of a picker list was chosen: its text and its position in the list.
 */
public interface OnValueSelectedListener {
    /**
     * position indexes the list the picker was built with, counting from 0.
     */
    void onValueSelected(String value, int position);
}
