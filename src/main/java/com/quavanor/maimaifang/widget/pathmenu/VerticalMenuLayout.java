package com.quavanor.maimaifang.widget.pathmenu;

import android.content.Context;
import android.util.AttributeSet;

import com.quavanor.maimaifang.R;

/**
 * Path menu of the customer detail screen: two buttons, ids 101 and 102. PathMenuLayout has one
 * style, so style is not read.
 */
public class VerticalMenuLayout extends PathMenuLayout {

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * style is ignored. Labels come from resources in this order, so the first string gets id 101
     * and the second 102. The enabled flags follow the same order.
     */
    public void setup(boolean firstEnabled, boolean secondEnabled, int pressedIconRes,
            int normalIconRes, int style, int radiusPx, int durationMs) {
        String[] labels = {getResources().getString(R.string.path_menu_first),
                getResources().getString(R.string.path_menu_second)};
        setup(labels, new boolean[] {firstEnabled, secondEnabled}, 101, pressedIconRes, normalIconRes,
                radiusPx, durationMs);
    }
}
