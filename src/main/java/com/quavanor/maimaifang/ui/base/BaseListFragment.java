package com.quavanor.maimaifang.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.ui.fragment.BaseFragment;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;

import org.json.JSONException;

import java.util.List;
import java.util.Map;

/**
 * A paged pull-to-refresh list (R.id.ptrListView) filled from one request. The subclass sets
 * adapter before calling super.initViews(), and buildRequest() puts requestUrl and requestParams
 * for the current pageIndex. The cached list shows first; page 1 replaces the items, later pages
 * append, and a page shorter than AppConfig.PAGE_SIZE is the last. A failed request keeps what
 * is shown.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "BaseListFragment";

    public FddBaseAdapter<T> adapter;
    public PullToRefreshListView refreshListView;
    public String requestUrl;
    public Map<String, String> requestParams;
    /**
     * The page to request next. It starts at 1, is reset by refreshState() and goes up only after
     * a full page.
     */
    public int pageIndex = 1;
    /** The next loaded page replaces the items, whatever its index. */
    public boolean needRefresh;

    private View emptyView;

    public abstract List<T> parseResponse(HttpResponse response);

    /**
     * Turns the response's "data" string into items. A null result is treated as the last page.
     */
    public abstract List<T> parseList(String data);

    public abstract void buildRequest();

    @Override
    public void initViews() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ptrListView);
        // Pull-up starts enabled so the next page can load. onDataLoaded narrows it to
        // PULL_FROM_START once a short page arrives.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshState();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        refreshListView.setOnItemClickListener(this);
        // The adapter must already be set by the subclass, or the list gets none.
        refreshListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<T> cached = getCachedData();
        if (cached != null) {
            // The cached items show at once and are replaced when page 1 arrives.
            adapter.refreshItems(cached);
        }
        refreshState();
    }

    /**
     * The list kept from an earlier run, shown until the first page arrives; none by default.
     */
    public List<T> getCachedData() {
        return null;
    }

    /**
     * Reloads from the first page. Before the list exists only the page is reset, since the
     * first load follows once the view is created.
     */
    public void refreshState() {
        pageIndex = 1;
        if (refreshListView == null) {
            return;
        }
        loadData();
    }

    /**
     * Requests the current pageIndex.
     */
    public void loadData() {
        buildRequest();
        ApiClient.request(requestUrl, requestParams, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                // The spinner stops on every reply, failed or not, so the list can be pulled
                // again.
                refreshListView.onRefreshComplete();
                if (response.getCode() != 200) {
                    ViewUtils.showToast(context, response.getMessage());
                    return;
                }
                try {
                    // A JSON error is only logged. Items, pageIndex and mode stay as they were,
                    // and onListUpdated() is skipped.
                    onDataLoaded(parseList(response.getJson().getString("data")));
                    onListUpdated();
                } catch (JSONException e) {
                    LogUtil.error(TAG, e.toString());
                }
            }
        });
    }

    protected void onDataLoaded(List<T> list) {
        // needRefresh forces a replace even past page 1. It is cleared after every load, so it
        // covers one page only.
        if (pageIndex == 1 || needRefresh) {
            adapter.refreshItems(list);
        } else {
            adapter.appendItem(list);
        }
        needRefresh = false;
        // A full page may have more after it. If PAGE_SIZE were 10, 10 items advance pageIndex and
        // keep pull-up, while 7 items disable pull-up.
        if (list != null && list.size() >= AppConfig.PAGE_SIZE) {
            pageIndex++;
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // The empty view is attached only after a load, so the empty picture does not flash while
        // the first request runs.
        if (emptyView != null) {
            refreshListView.getRefreshableView().setEmptyView(emptyView);
        }
    }

    /**
     * Runs after every change of the items by a loaded page.
     */
    protected void onListUpdated() {
    }

    /**
     * The picture and text shown (in R.id.noData) once a load leaves the list empty.
     */
    public void setEmptyView(int drawableResId, String text) {
        emptyView = rootView.findViewById(R.id.noData);
        ((ImageView) emptyView.findViewById(R.id.img_nodata)).setImageResource(drawableResId);
        ((TextView) emptyView.findViewById(R.id.txt_nodata)).setText(text);
        // It stays hidden until onDataLoaded gives it to the list, which then shows it whenever
        // the adapter is empty.
        emptyView.setVisibility(View.GONE);
    }

    public void trackEvent(String eventId) {
        new AnalyticsHelper(context).sendEvent(eventId);
    }
}
