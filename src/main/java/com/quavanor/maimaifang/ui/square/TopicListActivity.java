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
    public void initViews() {
        super.initViews();
        String topic = getIntent().getStringExtra("search_topic");
        titleText.setText("#" + topic + "#");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.topic_content, RoastListFragment.newInstance(topic)).commit();
    }

    @Override
    public void onClickListener(View v) {
    }
}
