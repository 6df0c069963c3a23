/*
 * Micro-shop screen that shows a shop link built from the stored staffId and lists the projects
 * users checked in to. initViews fills the list asynchronously from "/microShop/checkin_list". On
 * HTTP 200 the "data" field is parsed by fastjson into CheckinProjectBean items for the adapter;
 * otherwise the server message is toasted. Tapping an item opens UsersActivity with the project
 * name and its users turned back into JSON.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CheckInAdapter;
import com.quavanor.maimaifang.bean.CheckinProjectBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.microshop.UsersActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

/**
 * The agent's micro-shop: its link and the projects users checked in to.
 */
public class UserShopInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    CheckInAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.user_shop_info_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("我的微店");
    }

    @Override
    public void initViews() {
        super.initViews();
        // With no stored staffId the link ends in "userId=" with nothing after it.
        String staffId = PrefsUtils.getInstance(context).getString("staffId", "");
        TextView linkText = ViewUtils.findView(this, R.id.shop_link);
        linkText.setText("http://shop.example/weishop/detail.html?userId=" + staffId);
        ListView listView = ViewUtils.findView(this, R.id.shop_checkin_list);
        // The empty view shows while the adapter has no items, including before the response
        // arrives.
        listView.setEmptyView(findViewById(R.id.shop_checkin_empty));
        adapter = new CheckInAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The callback uses the adapter, so the adapter is created and attached before the request
        // is sent.
        ApiClient.request("/microShop/checkin_list", ParamsUtils.newParams(), new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        adapter.refreshItems(JSON.parseArray(response.getJson().getString("data"),
                                CheckinProjectBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckinProjectBean bean = adapter.getItem(position);
        Intent intent = new Intent(context, UsersActivity.class);
        intent.putExtra("pname", bean.pname);
        // The users list travels as a JSON string extra rather than as objects in the Intent.
        intent.putExtra("users", JSON.toJSONString(bean.users));
        startActivity(intent);
    }

    @Override
    public void onClickListener(View v) {
    }
}
