/*
 * Shows the feed filtered to the topic in the "search_topic" extra by adding a RoastListFragment
 * for that topic to topic_content, under the title "#topic#".
 */
package com.quavanor.maimaifang.ui.square;

import android.view.View;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * The posts of one #topic#, opened from a topic link.
 */
public class TopicListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.topic_list_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // A missing extra gives the title "#null#" through string concatenation.
        titleText.setText("#" + getIntent().getStringExtra("search_topic") + "#");
    }

    @Override
    public void initViews() {
        super.initViews();
        // The same extra goes to newInstance, where null means the unfiltered feed.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.topic_content, RoastListFragment.newInstance(getIntent().getStringExtra("search_topic"))).commit();
    }

    @Override
    public void onClickListener(View v) {
    }
}
