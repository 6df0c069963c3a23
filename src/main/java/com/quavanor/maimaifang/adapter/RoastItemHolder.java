package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one roast row; RoastAdapter looks them up and assigns them.
 */
class RoastItemHolder {
    View layout;
    TextView content;
    TextView name;
    TextView time;
    TextView topCount;
    TextView commentCount;
    View divider;
    LinearLayout topLayout;
    LinearLayout commentLayout;
    ImageView topImage;
    ImageView roastImage;

    /**
     * The owner is not stored. Every field stays null until RoastAdapter assigns it.
     */
    RoastItemHolder(RoastAdapter owner) {
    }
}
