/*
 * Shows firms and their stores in an expandable list, loaded 15 firms at a time from the server
 * with an optional firm-name search. Pulling from the end asks for the next page, while pulling
 * from the start or changing the search starts again at page 1. onDataLoaded decides from each
 * page's size whether more pages exist. The fields page, isLastPage and searchFirmName are the
 * shared paging state: loadPage reads them, and the search listener, the refresh listener and
 * onDataLoaded update them.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CompanyStoreAdapter;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.ui.base.BaseExpandListActivity;
import com.quavanor.maimaifang.widget.search.OnSearchRequestListener;
import com.quavanor.maimaifang.widget.search.SearchWidgetNoButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

/**
 * 经纪人门店列表
 *
 */
public class AgentStoreListActivity extends BaseExpandListActivity {

	static final String logTag = AgentStoreListActivity.class.getSimpleName();

	@Override
	public int getLayoutId() {
		return R.layout.agent_store_list_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("门店列表");
	}

	@Override
	public void initViews() {
		super.initViews();
		// loadPage uses listView, which initList assigns, so the list is set up first.
		initList();
		loadPage();
	}

	private OnSearchRequestListener searchListener = new OnSearchRequestListener() {
		
		@Override
		public void onClearText() {
			// A new or cleared search restarts paging from page 1, since later pages of the old
			// search no longer apply.
			searchFirmName = "";
			page = 1;
			isLastPage = false;
			loadPage();
		}

		@Override
		public void onButtonClicked(String text) {
			searchFirmName = text;
			page = 1;
			isLastPage = false;
			loadPage();
		}
	};

	/**
	 * 初始化搜索视图
	 */
	private void initSearch() {
		SearchWidgetNoButton searchWidget = (SearchWidgetNoButton) findViewById(R.id.store_search);
		searchWidget.setOnSearchRequestListener(searchListener);
	}

	private void initList() {
		adapter = new CompanyStoreAdapter(this);
		// 为ListView设置下拉刷新listener
		listView = (PullToRefreshExpandableListView) findViewById(R.id.ptrListView);
		// Only pulling from the end is allowed until a first page arrives; onDataLoaded then
		// switches to both directions or turns pulling off.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new OnRefreshListener<ExpandableListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// A pull from the start refreshes from the first page; a pull from the end
				// loads the next one.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
					page = 1;
					isLastPage = false;
				}
				loadPage();
			}
		});
		initSearch();
	}

	@Override
	public void onClickListener(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	PullToRefreshExpandableListView listView;
	List<Company> companies;
	String searchFirmName = "";
	boolean isLastPage = false;
	int page = 1;
	private CompanyStoreAdapter adapter = null;

	/**
	 * Each early return ends the refresh spinner so the pull gesture does not stay stuck.
	 */
	final void loadPage() {
		if (!isNetworkAvailable()) {
			listView.onRefreshComplete();
			return;
		}
		if (isLastPage) {
			listView.onRefreshComplete();
			showToast("亲，已经最后一页啦");
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		// page counts from 1 and each page holds 15 firms; onDataLoaded uses the same 15 to detect
		// the last page.
		params.put("page", "" + page);
		params.put("size", "15");
		params.put("searchFirmName", searchFirmName);
		ApiClient.request("/attachApply/firm_store_list_pinxin", params,
				new RequestListener() {
					@Override
					public void requestCallback(HttpResponse response) {
						if (response.getCode() == HttpStatus.SC_OK) {
							try {
								companies = JSON.parseObject(
										response.getJson().getString("data"),
										new TypeReference<List<Company>>() {
										});
								LogUtil.debug(logTag,
										companies.toString());
								onDataLoaded();
							} catch (JSONException e) {
								LogUtil.error(logTag, e.toString());
							}
						} else {
							listView.onRefreshComplete();
							showToast(response.getMessage());
						}
					}
				});
		// The full loading view is used only for the first page; later pages show only the pull
		// spinner.
		if (page == 1) {
			showLoading();
		}
	}

	/**
	 * A first page of 15 firms fills the adapter, turns on both pull directions and moves page to
	 * 2. A second page of 6 is appended, marks the last page, turns pulling off and leaves page at
	 * 2. An empty answer shows the empty view only on page 1 and changes nothing else.
	 */
	final void onDataLoaded() {
		listView.onRefreshComplete();
		if (companies == null || companies.size() == 0) {
			if (page == 1) {
				showEmptyView();
			}
			return;
		}
		if (companies.size() < 15) {
			isLastPage = true;
			listView.setMode(Mode.DISABLED);
		} else {
			isLastPage = false;
			listView.setMode(Mode.BOTH);
		}
		if (page == 1) {
			adapter.setCompanies(companies);
			setListAdapter(adapter);
		} else {
			adapter.addCompanies(companies);
		}
		// page advances only after a full page, so it always names the next page to fetch.
		if (!isLastPage) {
			page++;
		}
		hideLoading();
	}

}
