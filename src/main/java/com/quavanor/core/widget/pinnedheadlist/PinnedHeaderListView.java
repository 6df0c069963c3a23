/*
 * Keeps three views that are not adapter rows: a header, an index bar and a preview. It measures
 * and places them itself after the list's own pass, draws them over the rows in dispatchDraw, and
 * sends touches in the bar's area to the bar. The adapter must be a PinnedHeaderAdapter, which
 * decides for each position whether the header is hidden, fixed or pushed up, and fills it in.
 * showSection scrolls to a position and puts that section's character into the preview.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** ListView that draws a pinned section header on top, an index bar at the right and a letter preview. */
public class PinnedHeaderListView extends ListView {
    /**
     * configureHeaderView fills this view and moves it; it is drawn only while mHeaderVisible is
     * true.
     */
    private View mHeaderView;
    /**
     * Goes false when the adapter reports PINNED_HEADER_GONE for the position given to
     * configureHeaderView.
     */
    private boolean mHeaderVisible;
    private IndexBarView mIndexBarView;
    private View mPreviewView;
    /**
     * Set by showSection: true for any position of 0 or more, false for any negative one.
     */
    private boolean mPreviewVisible;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        // Turns off the list's fading edge once a pinned header is in use.
        setFadingEdgeLength(0);
        requestLayout();
    }

    public void setIndexBarView(IndexBarView indexBarView) {
        mIndexBarView = indexBarView;
        requestLayout();
    }

    public void setPreviewView(View previewView) {
        mPreviewView = previewView;
        requestLayout();
    }

    /**
     * Sizes the extra views against the list's own measured size. The header gets the full width
     * and a free height. The index bar gets up to the full width and exactly the full height. The
     * preview gets up to the whole list in both directions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (mIndexBarView != null) {
            mIndexBarView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (mPreviewView != null) {
            mPreviewView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
        if (mIndexBarView != null) {
            // The index bar is right-aligned at full height; a list width of 480 with a bar width
            // of 40 places it from x 440 to 480.
            mIndexBarView.layout(w - mIndexBarView.getMeasuredWidth(), 0, w, h);
        }
        if (mPreviewView != null) {
            int pw = mPreviewView.getMeasuredWidth();
            int ph = mPreviewView.getMeasuredHeight();
            // Centres the preview. With w 480 and pw 100, it runs from 190 to 290.
            mPreviewView.layout((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
        }
    }

    /**
     * onLayout calls this with the first visible position. It asks the adapter for the header
     * state at that position, lets the adapter fill the header, then moves the header if needed.
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null) {
            return;
        }
        // The list's adapter must be a PinnedHeaderAdapter for this cast.
        PinnedHeaderAdapter<?> pinned = (PinnedHeaderAdapter<?>) getAdapter();
        int state = pinned.getPinnedHeaderState(position);
        if (state == PinnedHeaderAdapter.PINNED_HEADER_GONE) {
            mHeaderVisible = false;
            return;
        }
        int height = mHeaderView.getMeasuredHeight();
        int y = 0;
        // When pushed up, the header follows the first row's bottom once that bottom is above the
        // header's height. With a bottom of 30 and a height of 50, y is -20, so 20 pixels sit
        // above the list; a bottom of 60 leaves y at 0.
        if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP && getChildCount() > 0) {
            int bottom = getChildAt(0).getBottom();
            y = bottom < height ? bottom - height : 0;
        }
        pinned.configurePinnedHeader(mHeaderView, position);
        // The header is laid out again only when its top moved; an unchanged top skips the layout.
        if (mHeaderView.getTop() != y) {
            mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), y + height);
        }
        mHeaderVisible = true;
        // Redraws so dispatchDraw shows the header at its new place.
        invalidate();
    }

    /** Called by the index bar: jumps to a section and shows its letter, or hides the preview (-1). */
    public void showSection(int position) {
        // A negative position hides the preview without scrolling. The list is still invalidated,
        // so the hidden preview stops being drawn.
        mPreviewVisible = position >= 0;
        if (mPreviewVisible) {
            // setPreviewView must have been given a TextView before a non-negative position
            // arrives.
            setSelection(position);
            ((TextView) mPreviewView).setText(listChar((PinnedHeaderAdapter<?>) getAdapter(), position));
            // Measures again so the preview fits its new text and is centred anew.
            requestLayout();
        }
        invalidate();
    }

    /**
     * The type parameter captures the adapter's element type, so mObjects and getListChar agree; a
     * PinnedHeaderAdapter<?> could not pass its own mObjects back in directly.
     */
    private static <T> String listChar(PinnedHeaderAdapter<T> adapter, int position) {
        return adapter.getListChar(adapter.mObjects, position);
    }

    /**
     * Draws after the rows, in the order header, index bar, preview, so each lies on top of the
     * ones before it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long time = getDrawingTime();
        if (mHeaderView != null && mHeaderVisible) {
            drawChild(canvas, mHeaderView, time);
        }
        if (mIndexBarView != null) {
            drawChild(canvas, mIndexBarView, time);
        }
        if (mPreviewView != null && mPreviewVisible) {
            drawChild(canvas, mPreviewView, time);
        }
    }

    /**
     * Claiming ACTION_DOWN inside the bar sends the rest of that gesture to this list's
     * onTouchEvent instead of to a row.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (inIndexBar(ev) && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the bar's isTracking is true, events go to it even outside its area.
        if (mIndexBarView != null && (mIndexBarView.isTracking() || inIndexBar(ev))) {
            // The copy is shifted into the bar's own coordinates and recycled afterwards, so the
            // original event is left unchanged.
            MotionEvent e = MotionEvent.obtain(ev);
            e.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
            boolean handled = mIndexBarView.onTouchEvent(e);
            e.recycle();
            return handled;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Checks only the left, top and bottom edges of the bar, because the bar is laid out to end at
     * the list's right edge.
     */
    private boolean inIndexBar(MotionEvent ev) {
        return mIndexBarView != null && ev.getX() >= mIndexBarView.getLeft()
                && ev.getY() >= mIndexBarView.getTop() && ev.getY() <= mIndexBarView.getBottom();
    }
}
