/*
 * Lists a project's activity items. initViews binds an empty TrendsAdapter, then loadTrends asks
 * /project/info for the project in the "pid" extra. The reply's content is parsed with Gson into a
 * PropertyBean. Its activity items are reordered so the one whose id equals the "trend_id" extra
 * comes first, and the adapter is then refreshed. The title is the "pname" extra.
 */
package com.quavanor.maimaifang.ui.property;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.TrendsAdapter;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.bean.TrendBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A project's activity items from /project/info, the one opened from the detail screen first.
 */
public class PropertyTrendsActivity extends BaseActivity {

    /**
     * Created in initViews before the request is sent, so the callback always has an adapter to
     * fill.
     */
    TrendsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.property_trends_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText(getIntent().getStringExtra("pname"));
    }

    @Override
    public void initViews() {
        super.initViews();
        ListView listView = ViewUtils.findView(this, R.id.trends_list);
        adapter = new TrendsAdapter(this);
        listView.setAdapter(adapter);
        // Missing extras default to 0; a trend_id of 0 moves an item only if some item has id 0.
        loadTrends(getIntent().getIntExtra("pid", 0), getIntent().getIntExtra("trend_id", 0));
    }

    private void loadTrends(int pid, final int trendId) {
        Map<String, String> params = ParamsUtils.newParams();
        params.put("id", "" + pid);
        ApiClient.request("/project/info", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                JSONObject json = response.getJson();
                // Any rt other than 1 counts as an error: the server's msg is shown, falling back
                // to the response message.
                if (json.optInt("rt") != 1) {
                    showToast(json.optString("msg", response.getMessage()));
                    return;
                }
                PropertyBean property = new Gson().fromJson(json.optJSONObject("content").toString(),
                        PropertyBean.class);
                List<TrendBean> trends = new ArrayList<TrendBean>();
                for (TrendBean trend : property.getActivityListItemDTOs()) {
                    // The matching item is inserted at 0 and the others are appended in order. For
                    // example, ids [5, 7, 9] with trendId 7 give [7, 5, 9].
                    trends.add(trend.getId() == trendId ? 0 : trends.size(), trend);
                }
                adapter.refreshItems(trends);
            }
        });
    }

    @Override
    public void onClickListener(View v) {
    }
}
