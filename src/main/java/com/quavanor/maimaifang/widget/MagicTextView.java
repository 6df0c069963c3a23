package com.quavanor.maimaifang.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavanor.maimaifang.ui.user.UserAchievementActivity;

/**
 * Number that counts up from 0 to its value once it is inside the window. The window height is
 * the one UserAchievementActivity measured; locHeight is this view's y in the window.
 */
public class MagicTextView extends TextView implements Runnable {

    private static final int STEPS = 20;
    private static final int STEP_DELAY = 50;

    private int value;
    private int current;
    private int locHeight;
    private boolean counted;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new value shows 0 and counts up again on the next refresh of the layout.
     */
    public void setValue(int value) {
        this.value = value;
        // Cancelling the pending tick keeps a count from the old value from overwriting the new 0.
        handler.removeCallbacks(this);
        counted = false;
        current = 0;
        setText("0");
    }

    public void setLocHeight(int locHeight) {
        this.locHeight = locHeight;
    }

    /**
     * Starts counting when the view's top, less the scroll offset y, is inside the window (an
     * unmeasured window counts as showing everything).
     */
    void countIfVisible(int y) {
        int windowHeight = UserAchievementActivity.windowHeight;
        // A windowHeight of 0 or less means unmeasured, so the view counts at once. For example,
        // locHeight 1500, y 400 and windowHeight 1000 give 1100 > 1000, so the view waits. The
        // counted flag makes it start only once per value.
        if (counted || (windowHeight > 0 && locHeight - y > windowHeight)) {
            return;
        }
        counted = true;
        current = 0;
        handler.post(this);
    }

    @Override
    public void run() {
        // The step is at least 1, so small values still finish. Value 45 gives step 2 and 23 ticks
        // of 50 ms. Value 0 shows 0 and stops, and a negative value shows at once.
        int step = Math.max(1, value / STEPS);
        current = Math.min(value, current + step);
        setText(String.valueOf(current));
        if (current < value) {
            handler.postDelayed(this, STEP_DELAY);
        }
    }
}
