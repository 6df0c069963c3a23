/*
 * Shows a paged list of SaleBean rows for the city chosen in the hosting RankingActivity, limited
 * to this week or this month. initViews reads the starting period from the two radio buttons and
 * builds a SaleAdapter before handing over to the base list fragment. buildRequest then turns
 * timeType and the activity's cityId into parameters for the next page. Each parsed "data" array
 * is also written under one prefs key, and getCachedData reads it back so the last list can be
 * shown.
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

public class RankCityFragment extends BaseListFragment<SaleBean> {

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
        return R.layout.rank_city_fragment;
    }

    @Override
    public List<SaleBean> parseResponse(HttpResponse response) {

        // Stays null if reading "data" throws JSONException, so a bad response makes this method
        // return null rather than an empty list.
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
        // The raw JSON text is stored before parsing and replaces whatever was cached before,
        // whichever page or period it came from.
        PrefsCache.getInstance(context).putString("city_ranking_key",data);
        return JSON.parseArray(data, SaleBean.class);
    }

    @Override
    public void initViews() {
        // The fragment must be hosted by RankingActivity or this cast throws ClassCastException;
        // buildRequest later reads cityId through this reference.
        activity = (RankingActivity) context;
        weekButton = ViewUtils.findView(context, R.id.rb_week_left);
        monthButton = ViewUtils.findView(context, R.id.rb_month_right);
        if (weekButton.isChecked()) {
            timeType = 1;
        } else if (monthButton.isChecked()){
            timeType = 2;
        }

        radioGroup = ViewUtils.findView(context, R.id.radioGroup2);
        radioGroup.setOnCheckedChangeListener(checkedListener);

        // Type 2 marks this as the city list; RankStoreFragment passes 1 to the same adapter
        // class.
        adapter = new SaleAdapter(context);
        ((SaleAdapter) adapter).setType(2);
        // adapter must be assigned before the base class initViews runs.
        super.initViews();
    }

    @Override
    public void buildRequest() {
        requestUrl = "/billboard/ren_gou";
        requestParams = ParamsUtils.newParams();
        if (timeType == 1) {
            requestParams.put("time", "thisWeek");
        } else if (timeType == 2) {
            requestParams.put("time", "thisMonth");
        }
        requestParams.put("cityId", activity.cityId);
        // pageIndex belongs to the base class, so each call asks for whichever page the base class
        // is on, in the current period and city.
        requestParams.put("page", "" + pageIndex);
        requestParams.put("size", "" + AppConfig.PAGE_SIZE);
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * 获取缓存数据
     */
    @Override
    public List<SaleBean> getCachedData() {
        String value = PrefsCache.getInstance(context).getString("city_ranking_key");
        // A missing or empty cache falls back to the base implementation, so an empty string is
        // never parsed.
        if (!TextUtils.isEmpty(value)){
            return JSON.parseArray(value, SaleBean.class);
        }
        return super.getCachedData();
    }

    /**
     * 时间改变：本周，本月
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each change of the week/month selection reloads the list from the first page via
            // refreshState().
            switch(checkedId) {//选中的RadioButton的id
                case R.id.rb_week_left:
                    timeType = 1;
                    refreshState();
                    break;
                case R.id.rb_month_right:
                    timeType = 2;
                    refreshState();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
