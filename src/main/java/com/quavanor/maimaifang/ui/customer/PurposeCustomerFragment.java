/*
 * Shows the agent's intended customers page by page, narrowed by three filters: customer type,
 * project and status. Each filter dialog stores its choice in weiShopOnly, projectId or status and
 * calls refreshState, and buildRequest turns those fields into the list request. parseList caches
 * each parsed page for getCachedData. Row buttons send recommend, start-viewing or add-customer
 * requests, and the first two change the affected item in place. On each list update onListUpdated
 * restarts a polling task every three seconds while items exist, and onDestroyView stops it.
 */
package com.quavanor.maimaifang.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.StringUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CustomerPurposeAdapter;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.bean.CustomerTag;
import com.quavanor.maimaifang.bean.SimpleProjectBean;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.dialog.QuavanorDialog.OnBtnClickListener;
import com.quavanor.maimaifang.dialog.ListFilterDialog;
import com.quavanor.maimaifang.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向客户
 */
public class PurposeCustomerFragment extends BaseListFragment<CustomerBean> {

	/**
	 * Set and read only inside loadProjects; it holds the stored city code as text, and "-1" when
	 * none is stored.
	 */
	private String cityCode;

	// 过滤条件
	private View filterLayout;
	private View typeView;
	TextView typeText;
	private ImageView typeIcon;

	private View projectView;
	TextView projectText;
	private ImageView projectIcon;

	private View statusView;
	TextView statusText;
	private ImageView statusIcon;

	/**
	 * Each is copied from its label whenever a dialog opens, so it holds the value the dialog
	 * marks as current and lets the project and status handlers skip a repeated pick.
	 */
	String typeValue;
	String projectValue;
	String statusValue;

	// 轮询时间
	Timer timer = null;
	TimerTask timerTask = null;

	/**
	 * Sent as weiShopFlag on every request; false means all customers.
	 */
	boolean weiShopOnly = false;
	/**
	 * Empty means no project filter, and buildRequest then leaves the projectId parameter out.
	 */
	String projectId = "";
	/**
	 * Sent as status on every request, even when empty, which is the value for all statuses.
	 */
	String status = "";

	/**
	 * Maps each status label to the code sent as the status parameter; LinkedHashMap keeps
	 * insertion order, which is the order the status dialog lists them in. It is static, so every
	 * instance of the fragment shares it.
	 */
	static LinkedHashMap<String, Integer> statusCodes = new LinkedHashMap<String, Integer>();
	static {
		statusCodes.put("带看中", 4);
		statusCodes.put("已带看", 7);
		statusCodes.put("带看无效", 5);
		statusCodes.put("已过期", 12);
		statusCodes.put("预约", 8);
		statusCodes.put("认购", 10);
		statusCodes.put("可结佣", 13);
		statusCodes.put("已结佣", 14);
	}

	@Override
	public void onClick(View v) {

		// Each case relies on the adapter having stored the right object in the view's tag: a
		// CustomerBean for the phone icon, a CustomerTag for the two buttons.
		switch (v.getId()) {
		case R.id.imgTel:
			dispatchCustomerAction((CustomerBean) v.getTag());
			break;
		case R.id.l_btnright:// 带看客户
			startViewing((CustomerTag) v.getTag());
			break;
		case R.id.l_btnleft:// 推荐客户
			recommendCustomer((CustomerTag) v.getTag());
			break;
		default:
			break;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// 结束轮询任务
		stopPolling();
		super.onDestroyView();
	}

	Handler handler = new PurposeCountdownHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// checkNetwork returns true when offline, so the detail screen opens only with a network;
		// subtracting one maps the list position to the adapter index, treating position 0 as a
		// leading header row.
		if (!checkNetwork()) {
			Intent intent = new Intent(context,
					CustomerDetailActivity.class);
			intent.putExtra("cid", adapter.getItem(position - 1).getId());
			startActivity(intent);
		}
	}

	@Override
	public void initViews() {
		// The adapter must exist before super.initViews(), which attaches it to the list.
		adapter = new CustomerPurposeAdapter(context, this);
		super.initViews();
		setEmptyView(R.drawable.icon_nocustomer, "暂无意向客户");
		refreshListView.getRefreshableView().setCacheColorHint(
				Color.parseColor("#00000000"));
		refreshListView.getRefreshableView().setSelector(R.color.transparent);

		filterLayout = rootView.findViewById(R.id.filter_lay);

		typeView = rootView.findViewById(R.id.filter_type_1);
		typeText = (TextView) rootView.findViewById(R.id.filter_type_1_txt);
		typeIcon = (ImageView) rootView.findViewById(R.id.filter_type_1_img);
		typeView.setOnClickListener(filterClickListener);
		typeText.setText("全部客户");

		projectView = rootView.findViewById(R.id.filter_type_2);
		projectText = (TextView) rootView.findViewById(R.id.filter_type_2_txt);
		projectIcon = (ImageView) rootView.findViewById(R.id.filter_type_2_img);
		projectView.setOnClickListener(filterClickListener);
		projectText.setText("楼盘");

		statusView = rootView.findViewById(R.id.filter_type_3);
		statusText = (TextView) rootView.findViewById(R.id.filter_type_3_txt);
		statusIcon = (ImageView) rootView.findViewById(R.id.filter_type_3_img);
		statusView.setOnClickListener(filterClickListener);
		// "状态" is not among the status options, so the first status pick always counts as a change
		// and triggers a reload.
		statusText.setText("状态");
	}

	private View.OnClickListener filterClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.filter_type_1:
				showTypeFilter();
				break;
			case R.id.filter_type_2:
				// The project dialog opens only after the project list request succeeds.
				loadProjects();
				break;
			case R.id.filter_type_3:
				showStatusFilter();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 拨打电话
	 * 
	 * @param customerBean
	 */
	private void dispatchCustomerAction(CustomerBean customerBean) {

		// Flagged customers are first added through a request and called only after it succeeds;
		// others go straight to the call dialog.
		if (customerBean.isFlag()) {// 是微店客户
			addCustomerToList(customerBean);
		} else {// 不是微店客户
			callCustomer(customerBean);
		}

	}

	private void addCustomerToList(final CustomerBean bean) {
		HashMap<String, String> params = ParamsUtils.createParams();
		params.put("weiStoreId", bean.getWeiStoreId() + "");
		params.put("phone", bean.getPhone());
		params.put("name", bean.getName());
		params.put("pid", bean.getProjectId() + "");
		ApiClient.request("/customer/bao_bei", params, new RequestListener() {

			@Override
			public void requestCallback(HttpResponse response) {
				// On failure no call dialog opens; the toast asks the user to recommend the
				// customer first.
				if (response.getCode() == HttpStatus.SC_OK) {
					trackEvent("click_recommend");
					AppUtils.showToast(context, "添加成功");
					// refreshState reloads the list asynchronously while the call dialog opens
					// right away.
					refreshState();
					callCustomer(bean);
				} else {
					AppUtils.showToast(context,
							"该客户来源于微店，请先推荐该客户");
				}
			}
		});
	}

	private void callCustomer(CustomerBean customerBean) {
		final String phone = customerBean.getPhone();
		// A null or empty phone does nothing, with no dialog and no toast.
		if (!TextUtils.isEmpty(phone)) {
			QuavanorDialog dialog = QuavanorDialog.newInstance(phone, "呼叫");
			dialog.setOnBtnClickListener(new OnBtnClickListener() {

				@Override
				public void OnBtnClickCallback(View v) {
					// The click is tracked only when the user confirms in the dialog, right before
					// dialing.
					trackEvent("click_phone");
					AppUtils.callPhone(context, phone);
				}
			});
			dialog.show(getChildFragmentManager(), "dialog_bind_project");
		}
	}

	/**
	 * 推荐客户
	 * 
	 * @param customerTag
	 */
	private void recommendCustomer(final CustomerTag customerTag) {
		HashMap<String, String> params = ParamsUtils.createParams();
		params.put("customerId", customerTag.getCustomer().getId());
		ApiClient.request("/customer/recommend", params, new RequestListener() {
			@Override
			public void requestCallback(HttpResponse response) {
				if (response.getCode() == HttpStatus.SC_OK) {
					AppUtils.showToast(context, "成功推荐客户");
					// Sets status 2 on the item at the tag's row position and redraws without
					// reloading; the position must still index the adapter's items when the
					// response arrives.
					adapter.getItems().get(customerTag.getPosition()).setStatus(2);
					adapter.notifyDataSetChanged();
				} else {
					AppUtils.showToast(context, response.getMessage());
				}
			}
		});
	}

	private void startViewing(final CustomerTag customerTag) {
		HashMap<String, String> params = ParamsUtils.createParams();
		params.put("cid", customerTag.getCustomer().getId());
		ApiClient.request("/customer/faQi_daiKan", params, new RequestListener() {

			@Override
			public void requestCallback(HttpResponse response) {
				if (response.getCode() == HttpStatus.SC_OK) {
					AppUtils.showToast(context, "成功发起带看");
					CustomerBean bean = adapter.getItems().get(
							customerTag.getPosition());
					// Marks the customer as under viewing (4, the same code the status filter
					// uses) with a countdown of 300, which the polling task counts down.
					bean.setStatus(4);
					bean.setTime(300);
					adapter.notifyDataSetChanged();
				} else {
					AppUtils.showToast(context, response.getMessage());
				}

			}
		});
	}

	private void startPolling() {

		// Existing instances are reused; after stopPolling both are null, so fresh ones are
		// created here.
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new PurposeCountdownTask(this);
		}
		// The first run is immediate (delay 0), then one every 3000 ms on the Timer's own
		// background thread.
		timer.schedule(timerTask, 0, 3000);
	}

	/**
	 * Returns true when the device is offline, after showing a toast; callers go on only when it
	 * returns false.
	 */
	private boolean checkNetwork() {
		boolean offline = false;
		if (!AppUtils.isNetworkAvailable(context)) {
			offline = true;
			AppUtils.showToast(context, "亲，网络不给力哟，请先检查你的网络");
		}
		return offline;
	}

	/**
	 * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped to null for
	 * startPolling to rebuild; a second call does nothing because both fields are null-checked.
	 */
	final void stopPolling() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	public List<CustomerBean> parseResponse(HttpResponse response) {
		// A missing or malformed "data" field is only logged, and null goes back to the base list
		// class.
		List<CustomerBean> resultList = null;
		try {
			resultList = parseList(response.getJson().getString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.customer_purpose_fragment;
	}

	/**
	 * 客户类型
	 */
	final void showTypeFilter() {
		List<String> types = new ArrayList<String>();
		types.add("微店客户");
		types.add("全部客户");
		// Unlike the project and status filters, picking the current type again still reloads the
		// list.
		typeValue = typeText.getText().toString();
		ListFilterDialog listDialog = new ListFilterDialog(context, types,
				typeValue, 1);
		listDialog.setOnSelectListener(new ListFilterDialog.OnDialogPickerListener() {

			@Override
			public void onSelected(int type, String v) {
				typeValue = v;
				typeText.setText(v);
				// Any choice other than "全部客户", which here means "微店客户", sets weiShopOnly to true.
				weiShopOnly = !v.equals("全部客户");
				refreshState();
			}

			@Override
			public void onDismiss(int type, String v) {

			}
		});
		// Shown through the activity's fragment manager, while the project and status dialogs use
		// this fragment's child manager.
		listDialog.show(getActivity().getSupportFragmentManager(), "type");
	}

	/**
	 * 楼盘过滤
	 */
	final void loadProjects() {

		// -1 is the fallback, so "-1" after concatenation means no code is stored and no cityId is
		// sent; a stored 21 would be sent as cityId "21".
		cityCode = ""
				+ PrefsUtils.getInstance(context).getInt(
						"city_code", -1);

		HashMap<String, String> params = ParamsUtils.createParams();
		if (!cityCode.equals("-1")) {
			params.put("cityId", cityCode);
		}
		ApiClient.request("/project/select_list", params, new RequestListener() {

			@Override
			public void requestCallback(HttpResponse response) {
				if (response.getCode() == HttpStatus.SC_OK) {
					try {
						// Project entries come from data.allList; a JSON error is only logged and
						// no dialog opens.
						JSONObject jsonObject = response.getJson().getJSONObject(
								"data");
						List<SimpleProjectBean> list = JSON.parseArray(
								jsonObject.getString("allList"),
								SimpleProjectBean.class);
						showProjectFilter(list);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					AppUtils.showToast(context, response.getMessage());
				}
			}
		});
	}

	private void showProjectFilter(List<SimpleProjectBean> list) {

		List<String> projects = new ArrayList<String>();
		// The synthetic "全部楼盘" entry is inserted into the fetched list itself, so the name lookup
		// in onSelected also sees it; only its name is set.
		SimpleProjectBean bean = new SimpleProjectBean();
		bean.setProjectName("全部楼盘");
		list.add(0, bean);
		for (SimpleProjectBean sb : list) {
			projects.add(sb.getProjectName());
		}

		projectValue = projectText.getText().toString();
		ListFilterDialog listDialog = new ListFilterDialog(context, projects,
				projectValue, 2);
		listDialog.setOnSelectListener(new ListFilterDialog.OnDialogPickerListener() {

			@Override
			public void onSelected(int type, String v) {
				// Picking the label already shown returns early, without a reload.
				if (projectValue.equals(v)) {
					return;
				}
				projectId = "";
				projectValue = v;
				projectText.setText(v);
				// Matching is by name, so when names repeat the last match wins; projectId was
				// reset first, so an unmatched name clears the filter, and an id of 0 also maps to
				// an empty projectId, which buildRequest omits.
				for (SimpleProjectBean bean : list) {
					if (bean.getProjectName().equals(v)) {
						projectId = bean.getId() == 0 ? "" : "" + bean.getId();
					}
				}
				refreshState();
			}

			@Override
			public void onDismiss(int type, String v) {

			}
		});
		listDialog.show(getChildFragmentManager(), "property");
	}

	/**
	 * 客户状态过滤
	 */
	final void showStatusFilter() {

		List<String> list = new ArrayList<String>();
		// This leading option is listed before the keySet, which follows insertion order.
		list.add("全部客戶");
		Set<String> set = statusCodes.keySet();
		for (String s : set) {
			list.add(s);
		}
		statusValue = statusText.getText().toString();
		ListFilterDialog listDialog = new ListFilterDialog(context, list,
				statusValue, 3);
		listDialog.setOnSelectListener(new ListFilterDialog.OnDialogPickerListener() {

			@Override
			public void onSelected(int type, String v) {
				if (v.equals(statusValue)) {
					return;
				}
				statusValue = v;
				statusText.setText(v);
				// "已带看" maps to 7 and is sent as status "7"; the leading option is no key, so get
				// returns null and status becomes "".
				Integer i = statusCodes.get(v);
				status = (i == null ? "" : i + "");
				refreshState();
			}

			@Override
			public void onDismiss(int type, String v) {

			}
		});
		listDialog.show(getChildFragmentManager(), "status");
	}

	@Override
	public List<CustomerBean> parseList(String response) {
		// The raw JSON is cached before parsing, and every page overwrites the same key, so
		// getCachedData later sees only the last page loaded.
		Log.i("kqt", "返回值为：" + response);
		// 缓存
		PrefsCache.getInstance(context).putString(
				"baobei_customer_key", response);
		return JSON.parseArray(response, CustomerBean.class);
	}

	@Override
	public void buildRequest() {
		// Rebuilt from the filter fields on each load; shop-only, project 5 and "已带看" on page 1
		// send weiShopFlag "true", projectId "5", status "7" and pageIndex "1".
		requestUrl = "/customer/my_yixiang_cust_list";
		requestParams = ParamsUtils.createParams();
		requestParams.put("pageIndex", pageIndex + "");
		requestParams.put("pageSize", AppConfig.PAGE_SIZE + "");// 每页条数
		requestParams.put("weiShopFlag", "" + weiShopOnly);
		if (!StringUtils.isEmpty(projectId)) {
			requestParams.put("projectId", projectId);
		}
		requestParams.put("status", status);

		Log.i("kqt", JSON.toJSONString(requestParams));
	}

	@Override
	public List<CustomerBean> getCachedData() {
		String json = PrefsCache.getInstance(context).getString(
				"baobei_customer_key");
		// With no cached string, null or empty, it falls back to the base class's cached data.
		return !TextUtils.isEmpty(json) ? JSON.parseArray(json,
				CustomerBean.class) : super.getCachedData();
	}

	/**
	 * 重新加载
	 */
	public void reload() {
		// Empties the list and starts again from page 1 whatever page was loaded.
		if (adapter != null) {
			adapter.clearItems();
		}
		pageIndex = 1;
		loadData();
	}

	@Override
	protected void onListUpdated() {
		// 停止轮询
		// 结束轮询任务
		stopPolling();
		// Polling is restarted from scratch on every update and runs only while the adapter holds
		// at least one item, so an empty result leaves it stopped.
		List<CustomerBean> data = adapter.getItems();
		if (data != null && data.size() > 0) {
			startPolling();
		}
	}
}
