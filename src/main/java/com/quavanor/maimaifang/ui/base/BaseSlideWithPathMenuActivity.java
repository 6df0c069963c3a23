package com.quavanor.maimaifang.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.user.AgentStoreChangeActivity;

/**
 * A slide-menu screen that also floats the path menu in its bottom-right corner: a toggle and
 * three buttons with the fixed ids 100 (report a customer), 101 and 102 (customers), handled by
 * BaseSlideMenuClickListener.
 */
public abstract class BaseSlideWithPathMenuActivity extends BaseSlidableActivity {

    private static final int[] PATH_BUTTON_IDS = {100, 101, 102};
    private static final int[] PATH_BUTTON_TEXTS = {R.string.path_report,
            R.string.path_purpose, R.string.path_customers};

    private LinearLayout pathButtons;

    @Override
    public void setContentView(View view) {
        FrameLayout frame = new FrameLayout(this);
        frame.addView(view);
        frame.addView(createPathMenu(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        super.setContentView(frame);
    }

    private View createPathMenu() {
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setGravity(Gravity.RIGHT);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        menu.setPadding(padding, padding, padding, padding);

        pathButtons = new LinearLayout(this);
        pathButtons.setOrientation(LinearLayout.VERTICAL);
        pathButtons.setVisibility(View.GONE);
        final View.OnClickListener listener = new BaseSlideMenuClickListener(this);
        for (int i = 0; i < PATH_BUTTON_IDS.length; i++) {
            Button button = new Button(this);
            button.setId(PATH_BUTTON_IDS[i]);
            button.setText(PATH_BUTTON_TEXTS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pathButtons.setVisibility(View.GONE);
                    listener.onClick(v);
                }
            });
            pathButtons.addView(button);
        }
        menu.addView(pathButtons);

        Button toggle = new Button(this);
        toggle.setText(R.string.path_toggle);
        toggle.setTextColor(getResources().getColor(R.color.common_white));
        toggle.setBackgroundColor(getResources().getColor(R.color.path_button));
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathButtons.setVisibility(pathButtons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        menu.addView(toggle);
        return menu;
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
