package com.quavanor.maimaifang.ui.settings;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one question row; QuestionAdapter assigns them.
 */
class QuestionViewHolder {
    TextView titleView;
    View divider;

    /**
     * The owner argument is ignored and not stored.
     */
    QuestionViewHolder(QuestionAdapter owner) {
    }
}
