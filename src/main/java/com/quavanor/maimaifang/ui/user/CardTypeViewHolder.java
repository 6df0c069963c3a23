package com.quavanor.maimaifang.ui.user;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one card type row; CardTypeAdapter assigns them.
 */
class CardTypeViewHolder {
    /**
     * Fields stay null until CardTypeAdapter assigns them.
     */
    TextView nameText;
    ImageView iconImage;
}
