package com.quavanor.maimaifang.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.user.AgentStoreChangeActivity;
import com.quavanor.maimaifang.widget.pathmenu.PathMenuLayout;

/**
 * A slide-menu screen that also floats the path menu in its bottom-right corner: three buttons
 * with the fixed ids 100 (report a customer), 101 and 102 (customers), handled by
 * BaseSlideMenuClickListener.
 */
public abstract class BaseSlideWithPathMenuActivity extends BaseSlidableActivity {

    @Override
    public void setContentView(View view) {
        // The page and the path menu share one FrameLayout so the menu floats over the content.
        // The frame then goes through the slide-menu setup in super.
        FrameLayout frame = new FrameLayout(this);
        frame.addView(view);
        PathMenuLayout pathMenu = new PathMenuLayout(this, null);
        // This is 16dp in pixels, e.g. 32 at density 2.0. It is used as padding and, multiplied by
        // ten, passed to setup().
        int unit = (int) (16 * getResources().getDisplayMetrics().density);
        pathMenu.setPadding(unit, unit, unit, unit);
        String[] labels = {getString(R.string.path_report), getString(R.string.path_purpose),
                getString(R.string.path_customers)};
        // 100 is the first button id. The labels array order gives the buttons 100, 101 and 102.
        pathMenu.setup(labels, new boolean[] {true, true, true}, 100, R.drawable.icon_path_press,
                R.drawable.icon_path_normal, unit * 10, 400);
        pathMenu.setButtonsOnClickListener(new BaseSlideMenuClickListener(this));
        frame.addView(pathMenu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(frame);
    }

    /**
     * The path-menu actions need a store attachment; this offers to open the store binding screen.
     */
    public void showBindStoreDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.bind_store_tip)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(context, AgentStoreChangeActivity.class));
                    }
                })
                .show();
    }
}
