// Stand-in for Jeremy Feinstein's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a menu view
// behind the activity's content. toggle() slides the content right to uncover the menu, or back;
// showContent() slides it back. A rightward drag on the content (anywhere in TOUCHMODE_FULLSCREEN,
// from the left edge in TOUCHMODE_MARGIN) opens the menu; a tap or leftward drag on the uncovered
// content closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private final int touchSlop;
    private final int marginWidth;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private final int behindOffset;
    private boolean menuShowing;
    private boolean dragging;
    private float downX, downY;

    public SlidingMenu(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * density);
        // Fixed at 60 dp with no setter here, where the library sets it through setBehindOffset.
        behindOffset = (int) (60 * density);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(INVISIBLE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content view into this layout and takes its place (SLIDING_CONTENT). */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored: only the content view moves, unlike the library's SLIDING_WINDOW,
        // which moves the whole window decor.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        contentFrame.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.rightMargin = behindOffset;
        menuFrame.addView(view, lp);
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * Private here, while the library's showMenu() is public.
     */
    private void showMenu() {
        menuShowing = true;
        menuFrame.setVisibility(VISIBLE);
        // The content jumps into place at once; the library animates it.
        contentFrame.setTranslationX(Math.max(0, getWidth() - behindOffset));
    }

    public void showContent() {
        menuShowing = false;
        menuFrame.setVisibility(INVISIBLE);
        contentFrame.setTranslationX(0);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (menuShowing) {
            showMenu();
        }
    }

    private boolean canStartDrag(float x) {
        return menuShowing ? x >= contentFrame.getTranslationX() : touchModeAbove == TOUCHMODE_FULLSCREEN
                || (touchModeAbove == TOUCHMODE_MARGIN && x <= marginWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = menuShowing && canStartDrag(downX);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            dragging = !menuShowing && dx > touchSlop && dx > Math.abs(ev.getY() - downY) && canStartDrag(downX);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            onInterceptTouchEvent(ev);
            return action == MotionEvent.ACTION_MOVE || canStartDrag(downX);
        }
        // The menu opens or closes only on release; in the library the content follows the finger
        // while dragging.
        if (action == MotionEvent.ACTION_UP && dragging) {
            float dx = ev.getX() - downX;
            if (menuShowing && dx <= touchSlop) {
                showContent();
            } else if (!menuShowing && dx > touchSlop) {
                showMenu();
            }
        }
        dragging = false;
        return true;
    }
}
