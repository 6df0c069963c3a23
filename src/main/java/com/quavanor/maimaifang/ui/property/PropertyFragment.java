package com.quavanor.maimaifang.ui.property;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.PropertyAdapter;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.ui.base.BaseListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * The non-default constructor is kept; a fragment recreated by the system uses the empty one, so
 * isProperty falls back to true.
 */
@SuppressLint("ValidFragment")
public class PropertyFragment extends BaseListFragment<PropertyBean>
		implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener2 {

	private boolean isProperty = true;

	@SuppressLint("ValidFragment")
	public PropertyFragment(boolean isProperty) {
		super();
		this.isProperty = isProperty;
	}

	public PropertyFragment() {
		super();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.property_fragment_layout;
	}

	@Override
	public List<PropertyBean> parseResponse(HttpResponse response) {
		// Unused; the list is parsed through parseList.
		return null;
	}

	@Override
	public List<PropertyBean> parseList(String data) {
		// Each response is cached under its own mode's key, the property list or the favourites.
		PrefsCache.getInstance(context).putString(cacheKey(), data);
		return JSON.parseArray(data, PropertyBean.class);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void initViews() {
		adapter = new PropertyAdapter(context, isProperty);
		super.initViews();

		if (isProperty) {
			setEmptyView(R.drawable.icon_no_property, "暂无楼盘");
		} else {
			setEmptyView(R.drawable.icon_no_property, "暂无收藏");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadData();
	}

	private int cityCode = 0;

	@Override
	public void buildRequest() {
		requestParams = ParamsUtils.newParams();

		if (isProperty) {
			requestUrl = "/project/list";
			// cityCode 0 is sent when no city has been stored.
			requestParams.put("cityId", "" + cityCode);
		} else {
			requestUrl = "/project/likeProjectList";
		}
		requestParams.put("pageSize", "" + AppConfig.PAGE_SIZE);
		requestParams.put("pageIndex", "" + pageIndex);
	}

	/** The cache key of this mode's list: the city's properties or the favourites. */
	private String cacheKey() {
		return isProperty ? "property_list_key" : "property_like_list_key";
	}

	@Override
	public List<PropertyBean> getCachedData() {
		String data = PrefsCache.getInstance(context).getString(cacheKey());
		List<PropertyBean> cachedData = null;
		if (!TextUtils.isEmpty(data)) {
			cachedData = JSON.parseArray(data, PropertyBean.class);
		} else {
			cachedData = super.getCachedData();
		}
		return cachedData;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach reads the default shared preferences, while onResume reads PrefsUtils; a
		// mismatch between them triggers a reload.
		cityCode = PreferenceManager.getDefaultSharedPreferences(activity)
				.getInt("city_code", 0);
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

	}

	@Override
	public void onResume() {
		super.onResume();
		int updatedCityCode = PrefsUtils.getInstance(context).getInt(
				"city_code", 0);
		// A changed city clears the items, resets to page 1 and reloads; an unchanged one keeps
		// the current list.
		if (cityCode != updatedCityCode) {
			cityCode = PrefsUtils.getInstance(context).getInt(
					"city_code", 0);
			needRefresh = true;
			if (adapter.getItems() != null) {
				adapter.getItems().clear();
			}
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
