package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

/**
 * Holds the project name of one check-in row, looked up once through ViewHolderUtils.
 */
class CheckInViewHolder {
    TextView projectNameText;

    /**
     * The row layout must contain R.id.txtProjectName; the found view is cast to TextView.
     */
    public CheckInViewHolder(View rootView, Context context) {
        projectNameText = (TextView) ViewHolderUtils.get(rootView, R.id.txtProjectName);
    }
}
