/*
 * Lets an agent see and change the firm and store they are attached to. On start it asks the
 * server for the agent's attachment record and shows one of three panels: bound (with a button to
 * cancel the attachment), under review (with a button to withdraw the application), or unbound (a
 * firm and store picker with a submit button). In the unbound case the firm map is fetched into
 * companyMap and handed to CompanyListActivity, then the picked firm's stores go to
 * StoreListActivity. Each pick is written into the shared store field, which submitBinding then
 * sends. Every submit, cancel or withdraw request that gets a response closes the page with
 * RESULT_OK, whatever the server answers.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.bean.CompanyMap;
import com.quavanor.maimaifang.bean.Store;
import com.quavanor.maimaifang.bean.StoreMap;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

// 经纪人挂靠公司页面
public class AgentStoreChangeActivity extends BaseActivity {

	static final String logTag = AgentStoreChangeActivity.class.getSimpleName();

	/**
	 * The three panels are shown one at a time: showBoundStore, showCheckingStatus and
	 * showUnboundStatus each make one visible and hide the other two.
	 */
	private LinearLayout bindStoreLayout;
	private LinearLayout storeCheckingLayout;
	private LinearLayout removeBindingLayout;
	// 解除挂靠相关
	private Button removeBinderButton;
	private TextView agentCompanyText;
	private TextView agentStoreText;
	// 未挂靠相关

	private TextView bindStoreText;
	private TextView bindCompanyText;
	private Button storeCommitButton;
	private RelativeLayout companyLay;
	private RelativeLayout storeLay;
	// 审核相关
	private Button removeApplyButton;
	private TextView belongToComText;
	private TextView belongToStoreText;

	/**
	 * Holds the server's attachment record after checkAttach, and then the firm and store the user
	 * picks. submitBinding reads firmId and storeId from it, and cancelAttach reads its id. It
	 * starts as an empty Store so the pickers can check its names before any response arrives.
	 */
	Store store = new Store();

	private List<Object> companyKeys = new ArrayList<Object>();
	private List<Object> storeItems = new ArrayList<Object>();

	/**
	 * Firm lists keyed by the map key that CompanyListActivity uses as each firm's index letter.
	 * It is filled by loadFirmStoreList and merged with any map the firm picker sends back, and
	 * stays null until that load succeeds.
	 */
	Map<String, List<Company>> companyMap;// 公司map
	/**
	 * Stores of the picked firm, taken from Company.getStores; replaced on each firm pick and
	 * passed to StoreListActivity.
	 */
	private Map<String, List<Store>> storeMap;// 店面map
	/**
	 * Stays -1 until a firm is picked; sent to StoreListActivity as selectCom.
	 */
	private long selectedFirmId = -1;

	@Override
	public int getLayoutId() {
		return R.layout.agent_store_change_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("挂靠经纪公司");
	}

	@Override
	public void initData() {
		super.initData();
		initBindingViews();
	}

	/**
	 * Picks the panel from the record's status: 1 shows the bound panel, 2 the under-review panel,
	 * and any other value shows the unbound form plus a fetch of the firm list. A null store shows
	 * the unbound form without that fetch, so onBrokeFirmClick then reports an empty list.
	 */
	private void showStoreStatus(Store store) {
		if (store == null) {
			showUnboundStatus();
		} else if (store.getStatus() == 1) {
			showBoundStore(store);
		} else if (store.getStatus() == 2) {
			showCheckingStatus(store);
		} else {
			showUnboundStatus();
			loadFirmStoreList();
		}
	}

	private void showBoundStore(Store store) {
		removeBindingLayout.setVisibility(View.VISIBLE);
		agentCompanyText.setText(abbreviate(store.getFirmName()));
		agentStoreText.setText(abbreviate(store.getStore()));
		bindStoreLayout.setVisibility(View.GONE);
		storeCheckingLayout.setVisibility(View.GONE);
		titleText.setText("解除挂靠");
	}

	private void showCheckingStatus(Store store) {
		removeBindingLayout.setVisibility(View.GONE);
		bindStoreLayout.setVisibility(View.GONE);
		storeCheckingLayout.setVisibility(View.VISIBLE);
		belongToComText.setText(abbreviate(store.getFirmName()));
		belongToStoreText.setText(abbreviate(store.getStore()));
		titleText.setText("审核中");
	}

	/**
	 * Cuts text longer than 13 characters to its first 13 plus "...", so a 20-character name shows
	 * as 16 characters; null and short text come back unchanged.
	 */
	private String abbreviate(String text) {
		if (text != null && text.length() > 13) {
			text = text.substring(0, 13) + "...";
		}
		return text;
	}

	private View.OnClickListener companyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBrokeFirmClick();
		}
	};

	private View.OnClickListener storeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBrokeStoreClick();
		}
	};

	private View.OnClickListener commitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			submitBinding();
		}
	};

	private void showUnboundStatus() {
		removeBindingLayout.setVisibility(View.GONE);
		bindStoreLayout.setVisibility(View.VISIBLE);
		storeCheckingLayout.setVisibility(View.GONE);

		titleText.setText("挂靠经纪公司");
	}

	/**
	 * Wraps companyMap in a CompanyMap so it can travel as an intent extra, and opens the firm
	 * picker with request code 0, which onActivityResult matches. Nothing opens while the map is
	 * null or empty, for example before loadFirmStoreList has answered.
	 */
	final void onBrokeFirmClick() {
		trackEvent("click_broke_firm");
		if (companyMap == null || companyMap.size() == 0) {
			showToast("公司列表为空");
			return;
		} else {

			CompanyMap map = new CompanyMap();
			map.setMap(companyMap);
			Intent intent = new Intent(this, CompanyListActivity.class);
			intent.putExtra("company", map);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Needs a firm chosen first, since storeMap is only set by a firm pick. Opens the store picker
	 * with request code 1 and the chosen firm id.
	 */
	final void onBrokeStoreClick() {
		trackEvent("click_broke_shop");
		if (TextUtils.isEmpty(store.getFirmName())) {
			showToast("请先选择经纪公司");
			return;
		}
		if (storeMap == null || storeMap.size() == 0) {
			showToast("该经纪公司下面没有门店");
			return;
		} else {

			StoreMap map = new StoreMap();
			map.setMap(storeMap);
			Intent intent = new Intent(this, StoreListActivity.class);
			intent.putExtra("store", map);
			intent.putExtra("selectCom", selectedFirmId);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Asks the server to cancel the current attachment, identified by the id of the record
	 * checkAttach loaded; reached from the bound panel's button. Nothing is sent when
	 * isNetworkAvailable is false.
	 */
	final void cancelAttach() {
		if (!isNetworkAvailable()) {
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		params.put("id", store.getId() + "");
		ApiClient.request("/attachApply/cancelAttach", params,
				new RequestListener() {

					@Override
					public void requestCallback(HttpResponse response) {
						dismissProgressDialog();
						if (response.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_relieve_link");
							// On success the server's data string is shown as the toast text.
							try {
								showToast(response
										.getJson().getString("data"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							showToast(response.getMessage());
						}
						// Runs on success and on failure alike, so the caller gets RESULT_OK once
						// any response arrives.
						setResult(RESULT_OK);
						finish();
					}
				});
		// Shown after the request is issued; each callback dismisses it before anything else.
		showProgressDialog("正在提交");
	}

	/**
	 * Withdraws the pending application from the under-review panel. Unlike cancelAttach, it sends
	 * only the common parameters, with no record id.
	 */
	final void removeAttach() {
		if (!isNetworkAvailable()) {
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		ApiClient.request("/attachApply/removeAttach", params,
				new RequestListener() {

					@Override
					public void requestCallback(HttpResponse response) {
						dismissProgressDialog();
						if (response.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_relieve_link");
							try {
								showToast(response
										.getJson().getString("data"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							showToast(response.getMessage());
						}
						setResult(RESULT_OK);
						finish();
					}
				});
		showProgressDialog("正在提交");
	}

	/**
	 * Loads the agent's attachment record, the first request of the page. Every response ends in
	 * showStoreStatus, and an HTTP error also shows the server message.
	 */
	private void checkAttach() {
		if (!isNetworkAvailable()) {
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		ApiClient.request("/attachApply/checkAttach", params,
				new RequestListener() {

					@Override
					public void requestCallback(HttpResponse response) {
						dismissProgressDialog();
						if (response.getCode() == HttpStatus.SC_OK) {
							try {
								// Replaces the whole store field, so any firm or store picked
								// earlier is dropped; no attachment record (data null) gives an
								// empty store, so the unbound form loads the list. A JSON failure
								// falls back to the unbound form with no list loaded.
								store = JSON.parseObject(
										response.getJson().getString("data"),
										Store.class);
								if (store == null) {
									store = new Store();
								}
								showStoreStatus(store);
							} catch (JSONException e) {
								LogUtil.error(logTag,
										e.toString());
								showStoreStatus(null);
							}
						} else {
							showToast(response.getMessage());
							showStoreStatus(null);
						}
					}
				});
		showProgressDialog("正在加载");
	}

	/**
	 * Checks the firm name before the store name, so the first missing pick is the one reported.
	 * It then sends the picked firmId and storeId to be saved as an attachment application.
	 */
	final void submitBinding() {
		if (!isNetworkAvailable()) {
			return;
		}
		if (TextUtils.isEmpty(store.getFirmName())) {
			showToast("请选择经纪公司");
			return;
		}
		if (TextUtils.isEmpty(store.getStore())) {
			showToast("请选择门店");
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		params.put("firmId", store.getFirmId() + "");
		params.put("storeId", store.getStoreId() + "");
		ApiClient.request("/attachApply/save", params,
				new RequestListener() {

					@Override
					public void requestCallback(HttpResponse response) {
						dismissProgressDialog();
						if (response.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_link");
							try {
								showToast(response
										.getJson().getString("data"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							showToast(response.getMessage());
						}
						setResult(RESULT_OK);
						finish();
					}
				});
		showProgressDialog("正在提交");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are used, so backing out of a picker keeps the current selection.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				Company selectedCompany = (Company) data
						.getSerializableExtra("selectedCompany");
				// comMap is only non-null when the firm picker ran its own search; its lists are
				// then merged in, replacing lists under the same key.
				CompanyMap companyMapParam = (CompanyMap) data
						.getSerializableExtra("comMap");

				if (companyMap == null) {
					companyMap = new HashMap<String, List<Company>>();
				}
				if (companyMapParam != null) {
					companyMap.putAll(companyMapParam.getMap());
				}

				// With no firms at all there is nothing to match the pick against.
				if (companyMap.size() == 0) {
					return;
				}
				Set<Entry<String, List<Company>>> entrySet = companyMap
						.entrySet();
				Iterator<Entry<String, List<Company>>> iterator = entrySet
						.iterator();
				// Scans every list for the firm whose firmId equals the picked one; the first
				// match wins and ends the method. For example, picking firm 7 from {"A": [3], "B":
				// [7]} skips A, matches in B, sets selectedFirmId to 7 and takes firm 7's stores
				// as storeMap. A pick with no match leaves the selection unchanged.
				while (iterator.hasNext()) {
					Entry<String, List<Company>> next = iterator.next();
					companyKeys.add(next.getKey());
					List<Company> list = next.getValue();
					for (int i = 0; i < list.size(); i++) {
						if (selectedCompany.getFirmId() == list.get(i)
								.getFirmId()) {
							selectedFirmId = selectedCompany.getFirmId();
							store.setFirmId(selectedCompany.getFirmId());
							store.setFirmName(selectedCompany.getFirmName());
							bindCompanyText.setText(abbreviate(selectedCompany
									.getFirmName()));
							// The store of an earlier firm is cleared from the label and from
							// store, so submitBinding refuses until a store of the new firm is
							// picked.
							bindStoreText.setText("");
							store.setStore("");
							storeMap = list.get(i).getStores();
							return;
						}
					}
				}

			} else if (requestCode == 1) {
				Store selectedStore = (Store) data
						.getSerializableExtra("selectedStore");
				// A store pick fills in only the store fields; the firm fields stay as the firm
				// pick set them.
				if (selectedStore != null) {
					store.setStoreId(selectedStore.getStoreId());
					store.setStore(selectedStore.getStore());
					bindStoreText.setText(abbreviate(selectedStore.getStore()));
				}
			}
		}
	}

	@Override
	public void onClickListener(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void initBindingViews() {
		removeBindingLayout = (LinearLayout) findViewById(R.id.remove_binding);
		removeBinderButton = (Button) removeBindingLayout
				.findViewById(R.id.remove_binder_btn);
		agentCompanyText = (TextView) removeBindingLayout
				.findViewById(R.id.agent_company);
		agentStoreText = (TextView) removeBindingLayout
				.findViewById(R.id.agent_store);
		removeBinderButton.setOnClickListener(removeBindingClickListener);

		bindStoreLayout = (LinearLayout) findViewById(R.id.bind_store_lay);
		companyLay = (RelativeLayout) findViewById(R.id.company_lay);
		storeLay = (RelativeLayout) findViewById(R.id.store_lay);
		bindCompanyText = (TextView) bindStoreLayout
				.findViewById(R.id.bind_company_txt);
		bindStoreText = (TextView) bindStoreLayout
				.findViewById(R.id.bind_store_txt);
		storeCommitButton = (Button) bindStoreLayout
				.findViewById(R.id.store_commit);
		companyLay.setOnClickListener(companyClickListener);
		storeLay.setOnClickListener(storeClickListener);
		storeCommitButton.setOnClickListener(commitClickListener);

		storeCheckingLayout = (LinearLayout) findViewById(R.id.store_checking);
		belongToComText = (TextView) storeCheckingLayout
				.findViewById(R.id.etBelongToCom);
		belongToStoreText = (TextView) storeCheckingLayout
				.findViewById(R.id.etBelongToStore);
		removeApplyButton = (Button) storeCheckingLayout
				.findViewById(R.id.remove_apply_btn);
		removeApplyButton.setOnClickListener(removeApplyClickListener);

		// Started only after every view field is assigned, since the response handler shows one of
		// the panels through them.
		checkAttach();
	}

	/**
	 * Fetches all firms, with no search term, as a map of lists and stores it in companyMap for
	 * the firm picker. On a parse failure companyMap keeps its old value.
	 */
	private void loadFirmStoreList() {
		if (!isNetworkAvailable()) {
			return;
		}
		Map<String, String> params = ParamsUtils
				.getCommonParams();
		ApiClient.request("/attachApply/firm_store_list_pinxin", params,
				new RequestListener() {
					@Override
					public void requestCallback(HttpResponse response) {
						dismissProgressDialog();
						if (response.getCode() == HttpStatus.SC_OK) {
							try {
								companyMap = JSON.parseObject(
										response.getJson().getString("data"),
										new TypeReference<Map<String, List<Company>>>() {
										});
							} catch (JSONException e) {
								LogUtil.error(logTag, e.toString());
							}
						} else {
							showToast(response.getMessage());
						}
					}
				});

		showProgressDialog("正在加载...");

	}

	// 点击解除挂靠按钮
	private View.OnClickListener removeBindingClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			cancelAttach();
		}
	};

	// 点击解除申请按钮
	private View.OnClickListener removeApplyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			removeAttach();
		}

	};

}
