/*
 * Bottom-right floating menu built in code by setup, which must run before any open, close or
 * click. openMenu shows each item and animates it upward; closeMenu animates the items back to
 * rest and hides them when the animation ends. The toggle switches between the two. An item click
 * first closes the menu, then hands the clicked view to the listener set through
 * setButtonsOnClickListener.
 */
package com.quavanor.maimaifang.widget.pathmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "Path" menu: a toggle button in the bottom-right corner that moves its buttons straight up,
 * evenly over radius pixels in duration ms, and folds them back in. Button ids are firstId,
 * firstId + 1, ...
 */
public class PathMenuLayout extends FrameLayout implements View.OnClickListener {

    public static final int DEFAULT_STYLE = 0;

    private ImageView toggleButton;
    private final List<View> buttons = new ArrayList<View>();
    private View.OnClickListener buttonsListener;
    /**
     * True from openMenu until closeMenu; it decides what the toggle does.
     */
    private boolean menuOpen;
    private int pressedIconRes;
    private int normalIconRes;
    private int radius;
    private int duration;

    public PathMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the menu closed; calling it again rebuilds it with the new labels and states. A
     * disabled button is only greyed: it still reports its clicks.
     */
    public void setup(String[] labels, boolean[] enabled, int firstId, int pressedIconRes,
            int normalIconRes, int radiusPx, int durationMs) {
        // Clearing the views and the list first lets setup run again without stacking old buttons,
        // and the menu restarts closed.
        removeAllViews();
        buttons.clear();
        menuOpen = false;
        this.pressedIconRes = pressedIconRes;
        this.normalIconRes = normalIconRes;
        this.radius = radiusPx;
        this.duration = durationMs;
        // 48dp in pixels: at density 2.0 each item and the toggle are 96px square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // enabled needs at least as many entries as labels, since it is indexed with the same i.
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(getContext());
            button.setId(firstId + i);
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.path_menu_button_bg);
            button.setAlpha(enabled[i] ? 1f : 0.4f);
            // Items start hidden at rest and appear only through openMenu.
            button.setVisibility(View.GONE);
            button.setOnClickListener(this);
            addView(button, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
            buttons.add(button);
        }
        // Added after the items, so it is drawn above them in the shared corner.
        toggleButton = new ImageView(getContext());
        toggleButton.setImageResource(normalIconRes);
        toggleButton.setContentDescription(getResources().getString(R.string.path_menu_toggle));
        toggleButton.setOnClickListener(this);
        addView(toggleButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
    }

    public void setButtonsOnClickListener(View.OnClickListener listener) {
        this.buttonsListener = listener;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void openMenu() {
        menuOpen = true;
        toggleButton.setImageResource(pressedIconRes);
        for (int i = 0; i < buttons.size(); i++) {
            View button = buttons.get(i);
            // Cancelling a running close drops its end action, so an item reopened mid-fold is not
            // hidden afterwards.
            button.animate().cancel();
            button.setVisibility(View.VISIBLE);
            // Item i rises radius*(i+1)/n: with radius 300 and three items, the offsets are 100,
            // 200 and 300 pixels.
            button.animate().translationY(-radius * (i + 1f) / buttons.size()).setDuration(duration);
        }
    }

    public void closeMenu() {
        menuOpen = false;
        toggleButton.setImageResource(normalIconRes);
        for (final View button : buttons) {
            button.animate().cancel();
            // Animates back from wherever the item currently is, even in the middle of opening.
            button.animate().translationY(0).setDuration(duration)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Hidden only once it is back at rest, so the fold-in stays visible.
                            button.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toggleButton) {
            if (menuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
            return;
        }
        // The menu closes before the click is forwarded, so it is already folding when the
        // listener runs.
        closeMenu();
        buttonsListener.onClick(v);
    }
}
