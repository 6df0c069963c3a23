/*
 * Shows the timeline of a single deal. The Commission passed in the intent supplies the customer
 * id, the final date and a status, and /customer/info supplies the earlier step times. initViews
 * reads the commission first because both the share button state and the request parameter depend
 * on it. Sharing captures the detail layout as a bitmap and passes it, with fixed text, to share.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Commission;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.bean.ShareContent;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 成交详情
 */
public class UserDealDetailActivity extends BaseActivity {
    static final String TAG = UserDealDetailActivity.class.getSimpleName();

    private TextView titleView;
    private TextView recommendTimeView;
    private TextView descView;
    private TextView lookTimeView;
    private TextView lineTimeView;
    private TextView dealSuccessTimeView;
    private TextView lastTimeView;
    private View lastLayout;
    /**
     * Null when the intent carries no "commission" extra; every use below checks for that.
     */
    private Commission commission; // 成交客户信息
    private View dealDetailLayout;
    private View backButton;
    private View shareButton;

    @Override
    public int getLayoutId() {
        return R.layout.user_deal_detail_layout;
    }

    @Override
    public void initViews() {
        super.initViews();

        readCommission();

        recommendTimeView = (TextView) findViewById(R.id.time_recommend);
        descView = (TextView) findViewById(R.id.desc_lin1);
        lookTimeView = (TextView) findViewById(R.id.time_look);
        lineTimeView = (TextView) findViewById(R.id.time_line2);
        dealSuccessTimeView = (TextView) findViewById(R.id.time_deal_success);
        lastTimeView = (TextView) findViewById(R.id.last_time);
        lastLayout = findViewById(R.id.last_lay);
        dealDetailLayout = findViewById(R.id.deal_detail_lay);
        backButton = findViewById(R.id.imgLeft);
        shareButton = findViewById(R.id.imgOperator);
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText("成交历程");
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Sharing is allowed only for status 1, the same status that shows lastLayout in
        // showCustomerInfo; a missing commission disables it.
        if (commission != null && commission.getStatus() == 1) {
            shareButton.setEnabled(true);
        } else {
            shareButton.setEnabled(false);
        }

        loadCustomerInfo();
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.imgOperator:
                ShareContent content = new ShareContent();
                content.setContent("一个轻便地推客应用#麦好房#，开启全新带客时代，用了后根本停不下来.下载地址：http://app.example/sharePage/renrenShare.html");
                content.setLinkUrl("http://app.example/app/storeagent");
                content.setTitle("麦好房");

                // Destroying the cache right after enabling it forces getDrawingCache to redraw
                // the layout now, so the bitmap shows the current timeline rather than one cached
                // from an earlier tap.
                dealDetailLayout.setDrawingCacheEnabled(true);
                dealDetailLayout.destroyDrawingCache();
                content.setBitmap(dealDetailLayout.getDrawingCache());

                share(content);
                break;
            default:
                break;
        }
    }

    private void readCommission() {
        commission = (Commission) getIntent().getSerializableExtra("commission");
    }

    /**
     * 加载客户信息
     */
    private void loadCustomerInfo() {

        if (!isNetworkAvailable()) {
            return;
        }
        Map<String, String> bizParamsMap = ParamsUtils.createParams();
        // Without a commission the request still goes out, with an empty cid.
        bizParamsMap.put("cid", commission != null ? (commission.getCustomerId() + "") : "");
        ApiClient.request("/customer/info", bizParamsMap, new RequestListener() {

            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        JSONObject jsonObject = response.getJson();
                        String temp = jsonObject.getString("data");
                        CustomerBean customerBean = JSON.parseObject(temp, CustomerBean.class);
                        showCustomerInfo(customerBean);
                    } catch (JSONException e) {
                        LogUtil.error(TAG, e.toString());
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 显示客户信息
     */
    private void showCustomerInfo(CustomerBean customerBean) {
        // A null customer leaves the step times as laid out, but the commission part below still
        // runs.
        if (customerBean != null) {
            recommendTimeView.setText(customerBean.getFaQiTime());
            descView.setText(customerBean.getGrabConfirmTime());
            lookTimeView.setText(customerBean.getLaunchTime());
            lineTimeView.setText(customerBean.getVisitConfirmTime());
            dealSuccessTimeView.setText(customerBean.getAffirmTime());
        }
        // The last step's date and visibility come from the intent data, not the response, yet
        // they are applied only after the request succeeds, so offline they are never set.
        if (commission != null) {
            lastTimeView.setText(commission.getDate());
            if (commission.getStatus() == 1) {
                lastLayout.setVisibility(View.VISIBLE);
            } else {
                lastLayout.setVisibility(View.GONE);
            }
        }
    }
    
}
