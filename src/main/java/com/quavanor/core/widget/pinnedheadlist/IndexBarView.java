/*
 * setData links the bar to the list and derives one label per section position from the items.
 * Drawing splits the height into equal cells, one per label. A touch maps the finger's y to a cell
 * and calls showSection, and a tracking flag, readable within the package, is set while the finger
 * is down.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Vertical bar of the section letters; touching a letter moves the list to its section. */
public class IndexBarView extends View {
    private PinnedHeaderListView listView;
    private ArrayList<Integer> sectionPositions;
    /**
     * Stays empty until setData, which keeps onTouchEvent from reaching the still-null listView.
     */
    private ArrayList<String> letters = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tracking;

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(PinnedHeaderListView listView, List<?> items, ArrayList<Integer> sectionPositions) {
        this.listView = listView;
        this.sectionPositions = sectionPositions;
        letters = new ArrayList<String>();
        for (Integer pos : sectionPositions) {
            // Each section position must be a valid index into items; the label is the item's
            // String.valueOf.
            letters.add(String.valueOf(items.get(pos)));
        }
        invalidate();
    }

    boolean isTracking() {
        return tracking;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a width of 24dp; the height takes whatever the parent offers.
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // Subtracting the mean of ascent and descent centres the glyphs in each cell. With
            // height 260 and 26 letters, each cell is 10px, centred at 5, 15, 25 and so on.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // Consuming ACTION_DOWN is what makes the view receive the later MOVE and UP events.
            tracking = true;
            // For example, y 137 of height 260 with 26 letters gives 13.7, so cell 13. The clamp
            // keeps a finger dragged above or below the bar on the first or last cell.
            int index = (int) (event.getY() / getHeight() * letters.size());
            index = Math.max(0, Math.min(letters.size() - 1, index));
            listView.showSection(sectionPositions.get(index));
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            tracking = false;
            // Passes -1 instead of a position once the finger lifts or the gesture is cancelled.
            listView.showSection(-1);
            return true;
        default:
            return true;
        }
    }
}
