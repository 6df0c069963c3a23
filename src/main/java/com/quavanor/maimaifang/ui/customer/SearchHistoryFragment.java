/*
 * Lists saved customer searches, newest first, from an ORMLite DAO, with a footer button that
 * deletes them all. initViews fetches the DAO before refreshList, because every query runs through
 * it. Each query sorts rows by c_time descending, and a query error yields an empty list. Clearing
 * deletes the rows a fresh query finds, then empties the adapter without querying again.
 */
package com.quavanor.maimaifang.ui.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.ui.fragment.BaseFragment;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.SearchHistoryAdapter;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.db.DaoProvider;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

	private ListView listView;
	private View footerView;
	private View deleteHistoryView;
	private RuntimeExceptionDao<CustomerSearchBean, Integer> dao;

	FddBaseAdapter<CustomerSearchBean> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.search_hostory_fragment;
	}

	@Override
	protected void initViews() {

		dao = DaoProvider.getCustomerSearchBeanDao(context);

		listView = ViewUtils.findView(context, R.id.list);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.foot_search_customer_view, null);
		deleteHistoryView = ViewUtils.findChildView(footerView, R.id.v_delete_history);
		deleteHistoryView.setOnClickListener(this);

		// The footer holds the clear-history button and is no selectable row, so it never reaches
		// the item click. Adding a footer view means the empty view may never show, because the
		// list is not empty while the footer is present.
		listView.setEmptyView(createEmptyView());
		listView.addFooterView(footerView, null, false);
		listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));

		adapter = new SearchHistoryAdapter(context);
		listView.setAdapter(adapter);

		refreshList();

	}
	
	private View createEmptyView(){
		// Reuses the layout's noData view, hiding its image and showing only the text.
		View emptyView = ViewUtils.findView(context, R.id.noData);
		ImageView emptyImage = (ImageView) emptyView
				.findViewById(R.id.img_nodata);
		emptyImage.setVisibility(View.GONE);
		TextView emptyTxt = (TextView) emptyView.findViewById(R.id.txt_nodata);
		emptyTxt.setVisibility(View.VISIBLE);
		emptyTxt.setText("暂无搜索历史纪录");
		return emptyView;
	}

	private void refreshList() {
		List<CustomerSearchBean> list = queryHistory();
		// An empty history is handed to the adapter as null rather than as an empty list.
		if (list != null && list.size() > 0) {
			adapter.refreshItems(list);
		} else {
			adapter.refreshItems(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.v_delete_history:
			clearHistory();
			break;
		}
	}

	/**
	 * 清空历史记录
	 */
	private void clearHistory() {
		deleteAllHistory();
		adapter.refreshItems(null);
	}

	private void deleteAllHistory() {
		List<CustomerSearchBean> list = queryHistory();
		// Removes the rows a fresh history query returns; through RuntimeExceptionDao a database
		// error surfaces as an unchecked exception instead of SQLException.
		dao.delete(list);
	}

	private List<CustomerSearchBean> queryHistory() {
		QueryBuilder<CustomerSearchBean, Integer> queryBuilder = dao
				.queryBuilder();
		// false sorts in descending order, so the newest c_time comes first.
		queryBuilder.orderBy("c_time", false);
		List<CustomerSearchBean> list = new ArrayList<CustomerSearchBean>();
		try {
			list = queryBuilder.query();
		} catch (SQLException e) {
			// On SQLException the error is only logged and the empty list created above is
			// returned.
			e.printStackTrace();
		}
		return list;
	}
}
