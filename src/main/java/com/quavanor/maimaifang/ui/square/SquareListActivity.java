/*
 * Hosts an unfiltered RoastListFragment in square_content on the slide/path-menu base screen, with
 * menuIndex set to 1. refresh also tells the fragment to reload, so the feed updates along with
 * the base refresh.
 */
package com.quavanor.maimaifang.ui.square;

import android.view.View;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseSlideWithPathMenuActivity;

/**
 * The square: every agent's posts, newest first, with likes and topic links.
 */
public class SquareListActivity extends BaseSlideWithPathMenuActivity {

    private RoastListFragment fragment;

    @Override
    public int getLayoutId() {
        // menuIndex is assigned here, alongside returning the layout.
        menuIndex = 1;
        return R.layout.square_list_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("广场");
    }

    @Override
    public void initViews() {
        super.initViews();
        fragment = RoastListFragment.newInstance(null);
        getSupportFragmentManager().beginTransaction().add(R.id.square_content, fragment).commit();
    }

    @Override
    public void refresh() {
        super.refresh();
        // fragment is only created in initViews; a refresh before that would reach a null field.
        fragment.refreshState();
    }

    @Override
    public void onClickListener(View v) {
    }
}
