/*
 * Shows the user's deal commissions as a paged list and opens a detail screen for a tapped row.
 * loadData posts the page and size to the commission endpoint, and its callback parses the data
 * array into commissions. handleResult then binds that page through CommissionAdapter: it replaces
 * the rows on page 1 and appends them on later pages. The fields page and noMoreData and the
 * list's pull mode carry the paging state between calls. A full page of 15 rows turns on pulling
 * both ways and advances the page, while a short page turns pulling off.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Commission;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 成交明细列表
 */
public class UserDealListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    static final String TAG = UserDealListActivity.class.getSimpleName();

    /**
     * Holds only the page most recently parsed, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    List<Commission> commissions;
    PullToRefreshListView listView;
    /**
     * Set when a page comes back with fewer than 15 rows; cleared by a pull from the start or by a
     * full page.
     */
    private boolean noMoreData = false;
    /**
     * Next page to request, starting at 1; it advances only after a full page, so the next pull
     * asks for the following page.
     */
    int page = 1;
    private CommissionAdapter adapter = null;
    
    @Override
    public int getLayoutId() {
        return R.layout.user_deal_list_layout;
    }
    
    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("成交明细");
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new CommissionAdapter(this);
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        listView = (PullToRefreshListView)findViewById(R.id.ptrListView);
        // Pulling stays off until a first full page arrives and handleResult switches the mode to
        // both directions.
        listView.setMode(Mode.DISABLED);
        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulled from the end, the next page loads; pulled from the start, the first.
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                    page = 1;
                    noMoreData = false;
                }
                loadData();
            }
        });
        listView.setOnItemClickListener(this);
        loadData();
    }
    

    /**
     * Each early exit ends the refresh animation itself, and the request path ends it in the
     * callback, so the pull header never keeps spinning.
     */
    final void loadData() {
        if (isNetworkAvailable() == false) {
            listView.onRefreshComplete();
            showLoadFailed();
            return;
        }
        
        // 没有更多的数据
        if (noMoreData == true) {
            listView.onRefreshComplete();
            showToast("亲，已经最后一页啦");
            updateRefreshView(listView);
            
            return;
        }
        // The size sent here and the 15 that handleResult compares against must stay equal, or the
        // end of the list is misjudged.
        Map<String, String> params = ParamsUtils.getBaseParams();
        params.put("page", "" + page);
        params.put("size", "15");
        ApiClient.request("/strawGrainMoney/contract_commission", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                // The refresh animation ends whatever the outcome of the request.
                listView.onRefreshComplete();
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        JSONObject jobj = response.getJson();
                        // A response without a data key makes getString throw JSONException, which
                        // logs the error and shows the failure view.
                        commissions = JSON.parseArray(jobj.getString("data"), Commission.class);
                        handleResult();
                    } catch (JSONException e) {
                        LogUtil.error(TAG, e.toString());
                        showLoadFailed();
                    }
                } else {
                    showToast(response.getMessage());
                    showLoadFailed();
                }
            }
            
        });
        
        // 首次加载
        if (page == 1) {
            showLoading();
        }
        
    }

    /**
     * Example: page 1 returns 15 rows, so the mode becomes BOTH and page becomes 2. Page 2 then
     * returns 7 rows, which are appended; noMoreData is set, pulling is disabled and page stays 2.
     */
    final void handleResult() {
        // 无数据
        if(commissions == null || commissions.size() == 0) {
            // An empty later page changes nothing: the rows already loaded, the page number and
            // the pull mode stay as they were.
            if (page == 1) {
                showEmptyView();
            }
            
            return;
        }
        
        // 是否有可加载的更多的数据
        if(commissions.size() < 15) {
            noMoreData = true;
            listView.setMode(Mode.DISABLED);
        } else {
            noMoreData = false;
            listView.setMode(Mode.BOTH);
        }
        
        // 首次加载
        if (page == 1) {
            // A first page, including one reloaded by a pull from the start, replaces every row,
            // and the adapter is set on the list again each time.
            adapter.initItems(commissions);
            listView.setAdapter(adapter);
        } else {
            adapter.appendItem(commissions);
        }
        
        if (noMoreData == false) {
            page++;
        }
        
        updateRefreshView(listView);
    }

    @Override
    public void onClickListener(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        trackEvent("click_deal_process");
        Intent intent = new Intent(this, UserDealDetailActivity.class);
        // The clicked list position is shifted down by one to get the adapter index, so position 1
        // opens item 0.
        intent.putExtra("commission", adapter.getItem(position - 1));
        startActivity(intent);
    }
    
    /**
     * Recycles row views through a holder kept in the view tag, so findViewById runs only when a
     * row is first inflated.
     */
    final class CommissionAdapter extends FddBaseAdapter<Commission> {

        private Context context;

        public CommissionAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CommissionViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.commission_list_item, null);
                holder = new CommissionViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.commission_img);
                holder.timeView = (TextView) convertView.findViewById(R.id.commission_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.commission_content);
                convertView.setTag(holder);
            } else {
                holder = (CommissionViewHolder) convertView.getTag();
            }
            Commission commission = getItem(position);
            // Every row gets the same icon, and the content line joins the project name and the
            // reward amount into one sentence.
            holder.imageView.setImageResource(R.drawable.ic_deal_uncommission);
            holder.contentView.setText("完成一笔\"" + commission.getProjectName() + "\"认购成交，获得" + commission.getMoney() + "元奖励。");
            holder.timeView.setText(commission.getDate());
            return convertView;

        }
    }

}
