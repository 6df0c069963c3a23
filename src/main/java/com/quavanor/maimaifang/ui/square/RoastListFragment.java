/*
 * Post feed built on BaseListFragment. buildRequest sets the /roast/list URL and paging params,
 * and parseList turns the returned data string into RoastBean items with fastjson. newInstance
 * stores an optional topic in the arguments; when one is present it is sent as a "topic" filter.
 * RoastAdapter hands item actions to dispatch, which starts them for a result, and any return then
 * reloads the feed through refreshState. Picture taps go through openImage, which
 * TopicDetailActivity also uses.
 */
package com.quavanor.maimaifang.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.ActionCallback;
import com.quavanor.maimaifang.adapter.RoastAdapter;
import com.quavanor.maimaifang.adapter.RoastImageListener;
import com.quavanor.maimaifang.bean.HouseTypeBean;
import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.ui.base.BaseListFragment;
import com.quavanor.maimaifang.ui.property.PropertyBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The post feed from /roast/list, optionally limited to one topic. A post opened from it reloads
 * the feed on return.
 */
public class RoastListFragment extends BaseListFragment<RoastBean>
        implements ActionCallback, RoastImageListener {

    /**
     * A null topic is stored as null, so buildRequest adds no filter; SquareListActivity passes
     * null to get the full feed.
     */
    public static RoastListFragment newInstance(String topic) {
        RoastListFragment fragment = new RoastListFragment();
        Bundle args = new Bundle();
        args.putString("search_topic", topic);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a post's picture full screen in the property picture browser.
     */
    static void openImage(Activity activity, String imageUrl) {
        // The browser takes a list of HouseTypeBean pages. A single page holding the URL with an
        // empty type is built, and index 0 selects it.
        ArrayList<HouseTypeBean> images = new ArrayList<HouseTypeBean>();
        HouseTypeBean bean = new HouseTypeBean();
        bean.setImgUrl(imageUrl);
        bean.setType("");
        images.add(bean);
        Intent intent = new Intent(activity, PropertyBrowseActivity.class);
        intent.putExtra("property_images", images);
        intent.putExtra("property_current_image", 0);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.roast_list_fragment;
    }

    @Override
    public void initViews() {
        // The adapter and both of its listeners are set up and placed in the inherited adapter
        // field before super.initViews() runs.
        RoastAdapter roastAdapter = new RoastAdapter(context);
        roastAdapter.setActionCallBackListener(this);
        roastAdapter.setRoastImageListener(this);
        adapter = roastAdapter;
        super.initViews();
        setEmptyView(R.drawable.icon_no_data, "暂无话题");
    }

    @Override
    public void buildRequest() {
        requestUrl = "/roast/list";
        requestParams = ParamsUtils.newParams();
        requestParams.put("pageIndex", "" + pageIndex);
        // Paging values are sent as strings; the page size is the app-wide AppConfig.PAGE_SIZE.
        requestParams.put("pageSize", "" + AppConfig.PAGE_SIZE);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        String topic = getArguments().getString("search_topic");
        if (topic != null) {
            requestParams.put("topic", topic);
        }
    }

    @Override
    public List<RoastBean> parseResponse(HttpResponse response) {
        return null;
    }

    @Override
    public List<RoastBean> parseList(String data) {
        return JSON.parseArray(data, RoastBean.class);
    }

    @Override
    public void dispatch(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Request and result codes and data are ignored: every return from a dispatched screen reloads
     * the feed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshState();
    }

    @Override
    public void onImageClick(String imageUrl) {
        // Delegates to the shared openImage with the fragment's context.
        openImage(context, imageUrl);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
