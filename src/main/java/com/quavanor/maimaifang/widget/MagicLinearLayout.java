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

    private final List<MagicTextView> magicViews = new ArrayList<MagicTextView>();

    public MagicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views are kept in insertion order and never removed. A view added twice is checked twice,
     * but the second check returns at once because it has already counted.
     */
    public void addMagicView(MagicTextView view) {
        magicViews.add(view);
    }

    /**
     * Each view checks whether it is now visible at scroll offset y.
     */
    public void refresh(int state, int y) {
        for (MagicTextView view : magicViews) {
            view.countIfVisible(y);
        }
    }
}
