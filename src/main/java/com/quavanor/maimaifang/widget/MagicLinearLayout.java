package com.quavanor.maimaifang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the MagicTextViews of a screen and tells them to count up when they come into view.
 */
public class MagicLinearLayout extends LinearLayout {

    /** Scroll direction passed to refresh: content moved up, as after a load. */
    public static final int UP = 1;

    private final List<MagicTextView> magicViews = new ArrayList<MagicTextView>();

    public MagicLinearLayout(Context context) {
        super(context);
    }

    public MagicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMagicView(MagicTextView view) {
        if (!magicViews.contains(view)) {
            magicViews.add(view);
        }
    }

    /**
     * Moving up brings views from below into the window, so each one checks whether it is now
     * visible at scroll offset y; other directions uncover nothing new.
     */
    public void refresh(int state, int y) {
        if (state != UP) {
            return;
        }
        for (MagicTextView view : magicViews) {
            view.countIfVisible(y);
        }
    }
}
