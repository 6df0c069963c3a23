/*
 * Fetches, page by page, the server's customers matching a keyword and lets each row launch a
 * viewing request or a recommendation, each of which reloads the list on success. The base list
 * fragment drives the flow. initViews prepares the DAO and adapter before the base setup,
 * buildRequest supplies the URL and parameters from keyword and pageIndex, and parseResponse turns
 * the response's data field into beans. Tapping a row stamps it with the current time, saves it to
 * local search history and opens customer detail.
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.MapUtils;
import com.quavanor.core.util.ToastUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.SearchCustomerAdapter;
import com.quavanor.maimaifang.adapter.SearchCustomerHolder;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.db.DaoProvider;
import com.quavanor.maimaifang.db.StoreDatabaseHelper;
import com.quavanor.maimaifang.ui.base.BaseListFragment;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONException;

@SuppressWarnings("unchecked")
public class SearchResultFragment extends BaseListFragment<CustomerSearchBean> {

	/**
	 * 搜索关键字
	 */
	String keyword;

	/**
	 * DAO for the local search history table. It is set in initViews and used by
	 * saveSearchHistory.
	 */
	private RuntimeExceptionDao<CustomerSearchBean, Integer> searchHistoryDao;

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_fragment;
    }

    @Override
    public List<CustomerSearchBean> parseResponse(HttpResponse resp) {
        // On a JSON error, the stack trace is printed and null is handed back to the base class.
        List<CustomerSearchBean> result = null;
        try {
            result = parseList(resp.getJson().getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<CustomerSearchBean> parseList(String data) {
        return JSON.parseArray(data, CustomerSearchBean.class);
    }

    @Override
    public void initViews() {
		searchHistoryDao = DaoProvider.getCustomerSearchBeanDao(context);
		// The adapter receives this fragment. onClick below reads each row's holder from the
		// clicked view's tag.
		adapter = new SearchCustomerAdapter(context, this);
        super.initViews();
    }

	@Override
	public void buildRequest() {
		requestUrl = "/customer/my_cust_search_list";
		// The parameters are rebuilt on each call so pageIndex matches the page being requested.
		// The keyword is sent as it stands.
		requestParams = MapUtils.newHashMap();
		requestParams.put("search_param", keyword);
		requestParams.put("pageIndex", "" + pageIndex);
		requestParams.put("pageSize", "" + AppConfig.PAGE_SIZE);
	}

	/**
	 * 发起带看请求
	 */
	private void sendViewingRequest(SearchCustomerHolder holder) {
		HashMap<String, String> requestParams = MapUtils.newHashMap();
		requestParams.put("cid", "" + holder.bean.id);

		ApiClient.request("/customer/faQi_daiKan", requestParams,
				new RequestListener() {
					@Override
					public void requestCallback(HttpResponse resp) {
						// Only the response code decides success. On 200, the event is tracked, a
						// toast is shown and refreshState reloads the list; otherwise the server's
						// message is shown.
						if (resp.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_launch_visit");
							ToastUtils.show(context, "成功发起带看");
							refreshState();
						} else {
			  				ToastUtils.show(context, resp.getMessage());
						}
					}
				});
	}

	/**
	 * 推荐客户
	 */
	private void sendRecommendRequest(SearchCustomerHolder holder) {
		HashMap<String, String> requestParams = MapUtils.newHashMap();
		requestParams.put("customerId", "" + holder.bean.id);

		ApiClient.request("/customer/recommend", requestParams,
				new RequestListener() {
					@Override
					public void requestCallback(HttpResponse resp) {
						// Same handling as the viewing request, with its own tracked event and
						// toast text.
						if (resp.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_push_clients");
							ToastUtils.show(context, "成功推荐客户");
							refreshState();
						} else {
							ToastUtils.show(context, resp.getMessage());
						}
					}
				});
	}

	/**
	 * 保存搜索历史记录
	 */
	private void saveSearchHistory(CustomerSearchBean bean) {
		// The timestamp is set before the insert, so a new row records when the customer was last
		// opened.
		bean.time = System.currentTimeMillis();

		CustomerSearchBean stored = null;
		try {
			stored = searchHistoryDao.createIfNotExists(bean);
		} catch (Exception e) {
			ConnectionSource connectionSource = StoreDatabaseHelper.getInstance(context).getConnectionSource();
			try {
				TableUtils.createTable(connectionSource, CustomerSearchBean.class);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		// ORMLite's createIfNotExists returns the existing row when the id is already stored; that
		// row's older time differs, so the row is updated with the new time. On a fresh insert,
		// the same bean comes back with an equal time, and no update runs.
		if (stored != null && stored.time != bean.time) {
			searchHistoryDao.update(bean);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.l_btnleft:
				// Both buttons carry their row's holder as the view tag. The left button
				// recommends and the right button requests a viewing.
				sendRecommendRequest((SearchCustomerHolder) v.getTag());
				break;
			case R.id.l_btnright:
				sendViewingRequest((SearchCustomerHolder) v.getTag());
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting one maps the list position to the adapter index, so tapping position 3 opens
		// item 2.
		CustomerSearchBean bean = adapter.getItem(position - 1);

		saveSearchHistory(bean);	// 保存到历史记录

		Intent intent = new Intent(context, CustomerDetailActivity.class);
		intent.putExtra("cid", "" + bean.id);
		startActivity(intent);
	}
}
