/*
 * Shows a paged list of the user's new customers from the customer list endpoint, with a
 * customer-type filter and a project filter whose values feed buildRequest and reload through
 * refreshState. Each parsed page is cached as raw JSON so that getCachedData can show it before
 * the next load. While the list holds rows, a Timer posts a message to handler every three
 * seconds. Row buttons send recommend or launch-visit requests that drop the row on success. The
 * host activity must implement CountdownCallback, which is notified after those requests and after
 * the guide dialog closes.
 */
package com.quavanor.maimaifang.ui.customer;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.StringUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CustomerAdapter;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.bean.CustomerTag;
import com.quavanor.maimaifang.bean.SimpleProjectBean;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.dialog.ListFilterDialog;
import com.quavanor.maimaifang.dialog.OnValueSelectedListener;
import com.quavanor.maimaifang.dialog.PurposeCustomerGuideDialog;
import com.quavanor.maimaifang.util.PreferenceHelper;
import com.quavanor.maimaifang.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCustomerFragment extends BaseListFragment<CustomerBean> {
    /**
     * Endpoint path that buildRequest assigns to requestUrl for every page request.
     */
    private final static String REQ_PATH = "/customer/my_new_cust_list";
    @Override
    protected int getLayoutId() {
        return R.layout.customer_new_fragment;
    }

    @Override
    public List<CustomerBean> parseResponse(HttpResponse response) {
        String data;
        try {
            data = response.getJson().getString("data");
            return parseList(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<CustomerBean> parseList(String jsonStr) {
        // Every parsed page also overwrites the cached raw JSON, which getCachedData reads back on the
        // next start.
        PrefsCache.getInstance(context).putString("yixiang_customer_key", jsonStr);
        return JSON.parseArray(jsonStr, CustomerBean.class);
    }
	
    CountdownCallback callback;
	@Override
	protected void onDataLoaded(final List<CustomerBean> list) {
		super.onDataLoaded(list);
		prefs = PreferenceHelper.getInstance(context);
		PurposeCustomerGuideDialog dialog = PurposeCustomerGuideDialog.newInstance(context);
		LogUtil.d("tester", "key : " + prefs.getBoolean("guide_intent_customer_list_key", false));
		// The guide dialog is built on every load but shown only while the fragment is resumed and
		// the guide flag in preferences is still false.
		if (isResumed() && !prefs.getBoolean("guide_intent_customer_list_key", false)) {
			dialog.show();
		}
		// The listener is attached even when the dialog is not shown, but it only runs once a
		// shown dialog is closed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Notifies the host first, then hands the close to GuideDismissListener with the
				// loaded list, and restarts the timer only when that list has rows.
				callback.onCountdownFinished();
				new GuideDismissListener(NewCustomerFragment.this, list).onDismiss(dialog);
				if (null != list && list.size() > 0) {
					stopRefreshTimer();
					startRefreshTimer();
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// The timer is cancelled before the view is torn down, so no further ticks are posted for
		// a list that no longer exists.
		stopRefreshTimer();
		super.onDestroyView();
	}

	/**
	 * Tip banner made visible after a successful recommendation and hidden again by
	 * hideTipRunnable.
	 */
	View tipLayout;
	
	private View filterLayout;
	private View filterType1Layout;
	private View filterType2Layout;
	private View filterType3Layout;

	private ImageView filterType1Icon;
	private ImageView filterType2Icon;
	
	TextView filterType1Text;
	TextView filterType2Text;
	
	Timer refreshTimer = null;
	TimerTask refreshTask = null;
	
	/**
	 * Filter state read by buildRequest. weiShopFlag is set by the type filter and projectId by
	 * the project picker; an empty projectId leaves the parameter out.
	 */
	boolean weiShopFlag = false;
	String projectId = "";// 楼盘id
	/**
	 * Sent as the status parameter on every request, even when empty; nothing in this class
	 * assigns it.
	 */
	private String statusFilter = "";
	PreferenceHelper prefs;
	
	@Override
	public void initViews() {
		this.filterLayout = rootView.findViewById(R.id.filter_lay);
		this.filterType1Layout = rootView.findViewById(R.id.filter_type_1);
		this.tipLayout = rootView.findViewById(R.id.l_tip);
		this.filterType1Text = (TextView)rootView.findViewById(R.id.filter_type_1_txt);
		this.filterType1Icon = (ImageView)rootView.findViewById(R.id.filter_type_1_img);
		this.filterType1Layout.setOnClickListener(filterClickListener);
		// The initial labels match the default state (weiShopFlag false, projectId empty). Both
		// filter dialogs later read these labels back as the current selection.
		this.filterType1Text.setText("全部客户");
        this.filterType2Layout = rootView.findViewById(R.id.filter_type_2);
        this.filterType2Text = (TextView)rootView.findViewById(R.id.filter_type_2_txt);
        this.filterType2Icon = (ImageView)rootView.findViewById(R.id.filter_type_2_img);
        this.filterType2Layout.setOnClickListener(filterClickListener);
        this.filterType2Text.setText("楼盘");

        this.filterType3Layout = rootView.findViewById(R.id.filter_type_3);
        // Only two filters are used here, so the third slot stays hidden.
        this.filterType3Layout.setVisibility(View.GONE);
		
		adapter = new CustomerAdapter(context, this);
		super.initViews();
		setEmptyView(R.drawable.icon_nocustomer, "您还没有报备过客户，努力报备财源滚滚");
		// A transparent cache hint and selector keep rows from showing a background colour while
		// scrolling or pressed.
		refreshListView.getRefreshableView().setCacheColorHint(Color.parseColor("#00000000"));
		refreshListView.getRefreshableView().setSelector(R.color.transparent);
	}
	
	
	@Override
	public void buildRequest() {
		Log.i("devlog", "initRequestParams");
		requestUrl = REQ_PATH;
		requestParams = ParamsUtils.newParams();
		// pageIndex comes from the base class and every value is sent as a string; for example,
		// page 2 with a PAGE_SIZE of 20 sends "2" and "20".
		requestParams.put("pageIndex", pageIndex + "");
		requestParams.put("pageSize", AppConfig.PAGE_SIZE + "");
		// The boolean is sent as "true" or "false".
		requestParams.put("weiShopFlag", weiShopFlag + "");
		if(!StringUtils.isEmpty(projectId))
			requestParams.put("projectId", projectId);
		requestParams.put("status", statusFilter);
		Log.i("devlog",JSON.toJSONString(requestParams));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails at attach time, so callback is non-null for any attached host; the
			// rethrow only adds the activity to the message.
			callback = (CountdownCallback)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement CountdownCallback");
		}
	}

	@Override
	public List<CustomerBean> getCachedData() {
		String json = PrefsCache.getInstance(context).getString("yixiang_customer_key");
		// A null or empty cached string, as before the first successful parse, falls back to the
		// base class's cached data.
		return TextUtils.isEmpty(json)?super.getCachedData():JSON.parseArray(json, CustomerBean.class);
	}

	@Override
	protected void onListUpdated() {
	    // Stopping before starting keeps the timer from being scheduled twice; a null or empty
	    // item list leaves it stopped.
	    stopRefreshTimer();
	    if(adapter.getItems() !=null && adapter.getItems().size()>0)
	        startRefreshTimer();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // When the network is down, isNetworkUnavailable has already shown a toast, so nothing
		 // more happens here.
		 if (isNetworkUnavailable()) {
		 } else {
			 Intent intent = new Intent(context, CustomerDetailActivity.class);
			 // the list header occupies position 0
			 intent.putExtra("cid", adapter.getItem(position - 1).getId());
			 startActivity(intent);
		 }
	}

	@Override
	public void onClick(View v) {
		// Row buttons carry a CustomerTag that holds the customer and its index in the adapter's
		// items; the left button recommends and the right button launches a visit.
		switch (v.getId()) {
		case R.id.l_btnleft:
			recommendCustomer((CustomerTag)v.getTag());
			break;

		case R.id.l_btnright:
			requestLaunchVisit((CustomerTag)v.getTag());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posted through mainHandler after a successful recommendation to hide the tip banner again.
	 */
	final class HideViewRunnable implements Runnable {
    	@Override
    	public void run() {
    		tipLayout.setVisibility(View.GONE);
    	}
    }
    
    final Handler mainHandler = new Handler();
    final Runnable hideTipRunnable = new HideViewRunnable();
    
    
    private void requestLaunchVisit(final CustomerTag tag) {
    	HashMap<String, String> params = ParamsUtils.newParams();
    	params.put("cid", tag.getCustomer().getId());
    	// On success, the row at the tag's index is removed locally instead of reloading the list;
    	// on failure, the server message is shown as a toast. The host is notified in both cases.
    	ApiClient.request("/customer/faQi_daiKan", params, new RequestListener() {
			@Override
			public void requestCallback(HttpResponse response) {
				if(response.getCode() == HttpStatus.SC_OK) {
					trackEvent("click_launch_visit");
			    	AppUtils.showToast(context, "成功发起带看");
			    	adapter.getItems().remove(tag.getPosition());
					adapter.notifyDataSetChanged();
				} else {
					AppUtils.showToast(context, response.getMessage());
				}
				if(callback != null) {
					callback.onCountdownFinished();
				}
			}
    	});
    }
    
    private void recommendCustomer(final CustomerTag tag){
    	HashMap<String, String> map = ParamsUtils.newParams();
    	map.put("customerId", tag.getCustomer().getId());
    	// Same flow as requestLaunchVisit, except that a successful recommendation also shows the
    	// tip banner for 3.5 seconds.
    	ApiClient.request("/customer/recommend", map,
    			new RequestListener() {
					@Override
					public void requestCallback(HttpResponse response) {
						if(response.getCode() == HttpStatus.SC_OK) {
							trackEvent("click_push_clients");
							AppUtils.showToast(context, "成功推荐客户");
							adapter.getItems().remove(tag.getPosition());
							adapter.notifyDataSetChanged();
							tipLayout.setVisibility(View.VISIBLE);
							mainHandler.postDelayed(hideTipRunnable, 3500);
						} else {
							AppUtils.showToast(context, response.getMessage());
						}
						if(callback != null) {
							callback.onCountdownFinished();
						}
					}
		});
    }

	/**
	 * Shared by both filter headers: the view id picks either the type dialog or the project list
	 * request.
	 */
	private View.OnClickListener filterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.filter_type_1:
				showTypeFilter();
				break;
            case R.id.filter_type_2:
                loadProjectList();
                break;
			default:
				break;
			}

		}
	};
	

	final void showTypeFilter() {
		List<String> list = new ArrayList<String>();
		list.add("微店客户");
		list.add("全部客户");
		// The current label is passed as the value the dialog shows as selected.
		selectedType = filterType1Text.getText().toString();
		ListFilterDialog dialog = new ListFilterDialog(context, list, selectedType,1);
		dialog.setPickerListener(new OnValueSelectedListener() {

			@Override
			public void onValueSelected(String value, int position) {
				// Positions follow the order of the list built above: 0 is the shop-customer
				// option and 1 is all customers. Either choice reloads through refreshState().
				switch (position) {
				case 0:
					weiShopFlag = true;
					
					filterType1Text.setText("微店客户");
					break;
				case 1:
					weiShopFlag = false;
					filterType1Text.setText("全部客户");
					break;
				default:
					break;
				}
				refreshState();

			}
		});
		dialog.show(getActivity().getSupportFragmentManager(), "type");

	}
	
    String selectedType;

    
    
    final void loadProjectList() {
        // A missing city code defaults to -1, which becomes the string "-1" and drops the cityId
        // parameter; a stored 310 would be sent as "310".
        final String cityCode = "" + PrefsUtils.getInstance(context).getInt("city_code", -1);
        HashMap<String, String> params = ParamsUtils.newParams();
        if (!cityCode.equals("-1")) {
            params.put("cityId", cityCode);
        }
        ApiClient.request("/project/select_list", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        // Expects data.allList as a JSON array string. If the field is missing,
                        // the JSONException is logged and no dialog opens.
                        JSONObject object = response.getJson().getJSONObject("data");
                        String allList = object.getString("allList");
                        List<SimpleProjectBean> list = JSON.parseArray(allList, SimpleProjectBean.class);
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
        List<String> projectList = new ArrayList<String>();
        String firstPosition = "全部楼盘";
        // A synthetic entry with only a name is inserted at index 0 of the fetched list itself.
        // This keeps positions in projectList aligned with the beans in list, which the picker
        // listener receives.
        SimpleProjectBean first = new SimpleProjectBean();
        first.setProjectName(firstPosition);
        list.add(0, first);
        for (SimpleProjectBean listBean : list) {
            projectList.add(listBean.getProjectName());
        }
        selectedProject = filterType2Text.getText().toString();
        ListFilterDialog dialog = new ListFilterDialog(context, projectList, selectedProject, 2);
        dialog.setPickerListener(new NewCustomerProjectPickerListener(this, list));
        dialog.show(getChildFragmentManager(), "property");
    }
    
    String selectedProject;
    
	/**
	 * Runs on the Timer's own thread, so it only sends an empty message and leaves any further
	 * work to handler.
	 */
	private class CountdownTask extends TimerTask {
		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}
	
	/** 开始定时器 */
	private void startRefreshTimer() {
	  if(refreshTimer == null) {
	    refreshTimer = new Timer();
      }
	  if(refreshTask == null) {
	    refreshTask = new CountdownTask();
	  }
      // Timer.schedule throws IllegalStateException when the task is already scheduled or the
      // timer is cancelled, so every call must be preceded by stopRefreshTimer, which nulls both
      // fields and forces fresh instances here.
      refreshTimer.schedule(refreshTask, 0, 3000);
	}

	/**
	 * Both fields are nulled after cancel because a cancelled Timer or TimerTask cannot be
	 * scheduled again. The method does nothing when no timer is running.
	 */
	final void stopRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so messages sent from the timer thread are
	 * delivered on the looper of the thread that constructs the fragment.
	 * NewCustomerCountdownHandler is given this fragment to handle each tick.
	 */
	Handler handler = new NewCustomerCountdownHandler(this);
	
	/**
	 * Returns true, after showing a toast, when AppUtils reports that no network is available.
	 */
	private boolean isNetworkUnavailable() {
		if (!AppUtils.isNetworkAvailable(context)) {
			AppUtils.showToast(context, "亲，网络不给力哟，请先检查你的网络");
			return true;
		} else {
			return false;
		}
	}

}
