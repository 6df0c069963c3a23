/*
 * Shows a paged list of SaleBean rows from the visit ranking for the city held by RankingActivity,
 * limited to this week or this month. The week and month radio buttons set timeType, and each
 * change reloads the list. buildRequest turns timeType, cityId and the page index into request
 * parameters. Each parsed "data" array is also saved under its own prefs key, which getCachedData
 * reads back.
 */
package com.quavanor.maimaifang.ui.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.SaleAdapter;
import com.quavanor.maimaifang.bean.SaleBean;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.ui.base.BaseListFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankStoreFragment extends BaseListFragment<SaleBean> {

    private RankingActivity activity;
    private RadioGroup radioGroup;
    private RadioButton weekButton;
    private RadioButton monthButton;
    /**
     * 时间类型 1:周；2:月
     */
    int timeType ;

    @Override
    protected int getLayoutId() {
        return R.layout.rank_store_fragment;
    }

    @Override
    public List<SaleBean> parseResponse(HttpResponse response) {

        // Returns null, not an empty list, when the "data" field cannot be read.
        List<SaleBean> list = null;
        try {
            JSONObject json = response.getJson();
            String data = json.getString("data");
            list = parseList(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<SaleBean> parseList(String data) {
        // This key differs from the city fragment's, so the two lists are cached side by side and
        // do not overwrite each other.
        PrefsCache.getInstance(context).putString("store_ranking_key",data);
        return JSON.parseArray(data, SaleBean.class);
    }

    @Override
    public void initViews() {
        // Fails with ClassCastException under any host other than RankingActivity; cityId is read
        // from it on every request.
        activity = (RankingActivity) context;
        weekButton = ViewUtils.findView(context, R.id.rbweekleft);
        monthButton = ViewUtils.findView(context, R.id.rbmonthright);
        if (weekButton.isChecked()) {
            timeType = 1;
        } else if (monthButton.isChecked()){
            timeType = 2;
        }

        radioGroup = ViewUtils.findView(context, R.id.radioGp);
        radioGroup.setOnCheckedChangeListener(checkedListener);

        // The adapter is set before super.initViews, and type 1 marks the store list.
        adapter = new SaleAdapter(context);
        ((SaleAdapter) adapter).setType(1);
        super.initViews();
    }

    @Override
    public void buildRequest() {
        System.out.println();
        // Uses the same time, city and page parameters as the city list, but a different endpoint.
        requestUrl = "/billboard/visit";
        requestParams = ParamsUtils.newParams();
        if (timeType == 1) {
            requestParams.put("time", "thisWeek");
        } else if (timeType == 2) {
            requestParams.put("time", "thisMonth");
        }
        requestParams.put("cityId", activity.cityId);
        requestParams.put("page", "" + pageIndex);
        requestParams.put("size", "" + AppConfig.PAGE_SIZE);
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    /**
     * 时间改变：本周，本月
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each change resets the list to its first page through refreshState, after timeType
            // is updated so the rebuilt request uses the new period.
            switch(checkedId) {//选中的RadioButton的id
                case R.id.rbweekleft:
                    timeType = 1;
                    refreshState();
                    break;
                case R.id.rbmonthright:
                    timeType = 2;
                    refreshState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取缓存数据
     */
    @Override
    public List<SaleBean> getCachedData() {
        String value = PrefsCache.getInstance(context).getString("store_ranking_key");
        // An empty or absent cache defers to the base class rather than parsing nothing.
        if (!TextUtils.isEmpty(value)){
            return JSON.parseArray(value, SaleBean.class);
        }
        return super.getCachedData();
    }


}
