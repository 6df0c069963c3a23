package com.quavanor.maimaifang.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quavanor.maimaifang.R;

/**
 * A screen with the left slide menu (LeftMenuFragment). Subclasses set menuIndex inside
 * getLayoutId(); the menu is attached with the content, before initViews() runs. The title
 * bar's back button opens and closes the menu.
 */
public abstract class BaseSlidableActivity extends BaseActivity {

    /** Highlighted left-menu row: 0 Ranking, 1 Square, 2 Customers, 3 Property, -1 none. */
    public int menuIndex = -1;

    private SlidingMenu slidingMenu;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        FrameLayout menuFrame = new FrameLayout(this);
        // This id is what the transaction below uses to put LeftMenuFragment into the frame.
        menuFrame.setId(R.id.menu_frame);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // SLIDING_CONTENT wraps the content that is already set, so super.setContentView must run
        // before this.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(menuFrame);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new LeftMenuFragment()).commit();
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Called when the menu row of this very screen is chosen: closes the menu. Screens that can
     * reload their page override it.
     */
    public void refresh() {
        slidingMenu.showContent();
    }

    @Override
    protected void onTitleBack() {
        slidingMenu.toggle();
    }
}
