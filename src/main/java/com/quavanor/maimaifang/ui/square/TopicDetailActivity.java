/*
 * Shows one post, read from the "roast" extra, as a single-row RoastAdapter list above a
 * ReviewAdapter list of its replies. Both lists are filled from the passed bean, with no request.
 * The reply list shows topic_replies_empty when there are no replies. Picture taps open the shared
 * browser through RoastListFragment.openImage.
 */
package com.quavanor.maimaifang.ui.square;

import android.view.View;
import android.widget.ListView;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.RoastAdapter;
import com.quavanor.maimaifang.adapter.RoastImageListener;
import com.quavanor.maimaifang.adapter.ReviewAdapter;
import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One post (the "roast" extra) in its feed row, where it can be liked, above its replies.
 */
public class TopicDetailActivity extends BaseActivity implements RoastImageListener {

    @Override
    public int getLayoutId() {
        return R.layout.topic_detail_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("话题详情");
    }

    @Override
    public void initViews() {
        super.initViews();
        RoastBean roast = (RoastBean) getIntent().getSerializableExtra("roast");
        RoastAdapter roastAdapter = new RoastAdapter(this);
        // Only the image listener is set here; unlike the feed, no action callback is registered.
        roastAdapter.setRoastImageListener(this);
        // RoastAdapter takes a list, so the one post is wrapped in a one-item list.
        List<RoastBean> roasts = new ArrayList<RoastBean>();
        roasts.add(roast);
        roastAdapter.initItems(roasts);
        ((ListView) ViewUtils.findView(this, R.id.topic_roast)).setAdapter(roastAdapter);
        ReviewAdapter reviewAdapter = new ReviewAdapter(this);
        reviewAdapter.initItems(roast.getReplyDTOList());
        ListView replyList = ViewUtils.findView(this, R.id.topic_replies);
        // The empty view is attached before the adapter, so an empty reply list shows it from the
        // start.
        replyList.setEmptyView(findViewById(R.id.topic_replies_empty));
        replyList.setAdapter(reviewAdapter);
    }

    @Override
    public void onImageClick(String imageUrl) {
        RoastListFragment.openImage(this, imageUrl);
    }

    @Override
    public void onClickListener(View v) {
    }
}
