package com.quavanor.maimaifang.ui.square;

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
import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.ui.base.BaseListFragment;

import org.json.JSONException;

import java.util.List;

/**
 * The post feed from /roast/list, optionally limited to one topic; the host activity handles the
 * rows' detail and image actions.
 */
public class RoastListFragment extends BaseListFragment<RoastBean> {

    public static RoastListFragment newInstance(String topic) {
        RoastListFragment fragment = new RoastListFragment();
        Bundle args = new Bundle();
        args.putString("search_topic", topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.roast_list_fragment;
    }

    @Override
    public void initViews() {
        RoastAdapter roastAdapter = new RoastAdapter(context);
        roastAdapter.setActionCallBackListener((ActionCallback) context);
        roastAdapter.setRoastImageListener((RoastImageListener) context);
        adapter = roastAdapter;
        super.initViews();
        setEmptyView(R.drawable.icon_no_data, "暂无话题");
    }

    @Override
    public void buildRequest() {
        requestUrl = "/roast/list";
        requestParams = ParamsUtils.newParams();
        requestParams.put("pageIndex", "" + pageIndex);
        requestParams.put("pageSize", "" + AppConfig.PAGE_SIZE);
        String topic = getArguments() == null ? null : getArguments().getString("search_topic");
        if (topic != null) {
            requestParams.put("topic", topic);
        }
    }

    @Override
    public List<RoastBean> parseResponse(HttpResponse response) {
        try {
            return parseList(response.getJson().getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<RoastBean> parseList(String data) {
        return JSON.parseArray(data, RoastBean.class);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
