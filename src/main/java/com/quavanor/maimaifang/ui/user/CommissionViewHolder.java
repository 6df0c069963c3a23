package com.quavanor.maimaifang.ui.user;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one commission row; UserDealListActivity's adapter assigns them.
 */
class CommissionViewHolder {
    /**
     * Fields stay null until the adapter assigns them.
     */
    ImageView imageView;
    TextView timeView;
    TextView contentView;
}
