package com.quavanor.maimaifang.ui.square;

import android.content.Intent;
import android.view.View;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.ActionCallback;
import com.quavanor.maimaifang.adapter.RoastImageListener;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * The posts of one #topic#, opened from a topic link.
 */
public class TopicListActivity extends BaseActivity implements ActionCallback, RoastImageListener {

    private RoastListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.topic_list_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        String topic = getIntent().getStringExtra("search_topic");
        titleText.setText("#" + topic + "#");
        fragment = RoastListFragment.newInstance(topic);
        getSupportFragmentManager().beginTransaction().add(R.id.topic_content, fragment).commit();
    }

    @Override
    public void dispatch(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onImageClick(String imageUrl) {
        SquareImages.open(this, imageUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            fragment.refreshState();
        }
    }

    @Override
    public void onClickListener(View v) {
    }
}
