/*
 * Splash screen that checks for an update on each resume and, if none is offered, decides where to
 * go next. With no stored session it navigates straight away; otherwise it first sends an
 * auto-login request that either confirms or clears the session. scheduleNavigation keeps the
 * splash visible for at least splashDelay milliseconds, measured from startTime to endTime.
 * navigateNext then opens the guide, login, city selection or property screen and finishes this
 * activity.
 */
package com.quavanor.maimaifang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.bean.PushBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;
import com.quavanor.maimaifang.ui.user.LoginActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.Date;

import org.json.JSONException;

public class WelcomeActivity extends BaseActivity 
{
	String session = "";
	/**
	 * Minimum splash time in milliseconds.
	 */
	private int splashDelay = 500;
	Date endTime;
	private Date startTime;
	
	/**
	 * The download listener is registered before any download starts, so it can install the file
	 * when the download ends. A file that is already downloaded is installed at once.
	 */
	final void installUpdate(UpdateResponse updateInfo, Context context)
	{
		UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
		File file = UmengUpdateAgent.downloadedFile(context, updateInfo);

		if (file != null)
		{
			UmengUpdateAgent.startInstall(context, file);
		}
		else
		{
			UmengUpdateAgent.startDownload(context, updateInfo);
		}
	}
	
	final void checkLoginState()
	{
		// startTime is set here, before either path, because scheduleNavigation subtracts it from
		// endTime.
		session = ((FddApplication) getApplication()).getSession();
		startTime = new Date();

		if (TextUtils.isEmpty(session))
		{
			endTime = new Date();
			this.scheduleNavigation();
		}
		else
		{
			autoLogin();
		}
	}
	
	/**
	 * 自动登录
	 */
	private void autoLogin() 
	{
		// 会话为空时从本地缓存恢复
		if (TextUtils.isEmpty(ApiClient.getSession())) 
		{
			ApiClient.setSession(PrefsUtils.getInstance(context).getString("session",
					""));
		}
		// 请求网络
		ApiClient.request("/auto_login_v2", ParamsUtils.newParams(),
				new RequestListener() 
				{
					@Override
					public void requestCallback(HttpResponse resultInfo) 
					{
						// endTime is taken when the response arrives, so the request time counts
						// toward the splash delay.
						endTime = new Date();
						LogUtil.log("=====resultInfo==="
								+ resultInfo.getCode());
						// Any code other than 200 clears the session in the application, in this
						// activity and in the local cache, so navigateNext goes to login unless
						// the version is new.
						if (resultInfo.getCode() != 200) 
						{
							((FddApplication) getApplication()).setSession("");
							session = "";
							PrefsUtils
									.getInstance(context).putString("session",
											session);

						} 
						else 
						{
							// On success, the activity's session field keeps the non-empty value
							// read earlier, which sends navigateNext past the login screen.
							try 
							{
								((FddApplication) getApplication())
										.setSession(resultInfo.getJson()
												.getString("session"));
								PushBean bean = JSON.parseObject(resultInfo.getJson().getString("data"), PushBean.class);
								bindPush(bean);
							} 
							catch (JSONException e) 
							{
								e.printStackTrace();
							}
						}
						// Called outside the try block, so navigation still happens if the
						// response JSON cannot be read.
						scheduleNavigation();
					}
				});

	}
	
	final void scheduleNavigation()
	{
		// Example: a request taking 120 ms gives a diff of 120, which is not over 500, so
		// navigation is posted with a 380 ms delay. A diff of 700 navigates at once, and exactly
		// 500 is posted with a 0 ms delay.
		long diff = endTime.getTime() - startTime.getTime();
		if (diff > splashDelay)
		{
			this.navigateNext();
		}
		else
		{
			new Handler().postDelayed(new DelayedNavigationTask(this), splashDelay - diff);
		}
	}
	
	/**
	 * 判断是否是新版本
	 */
	private boolean isNewVersion() 
	{
		// A missing stored code reads as 0, so a first launch counts as new, as does any
		// difference up or down.
		int oldVersionCode = PrefsUtils.getInstance(context).getInt(
				"version_code", 0);
		int currentVersionCode = AppUtils
				.getVersionCode(context);

		if (oldVersionCode == currentVersionCode) 
		{
			return false;
		} 
		else 
		{
			return true;
		}
	}

	final void navigateNext()
	{
		if (isNewVersion()) 
		{
			// The current code is stored first, so the next launch is not treated as new.
			PrefsUtils.getInstance(context)
					.putInt("version_code",
							AppUtils
									.getVersionCode(context));
			startActivity(new Intent(context, GuideActivity.class));
			// Turns push on and records that in "push_key", which FddApplication reads at startup.
			PrefsUtils.getInstance(context).putBoolean("push_key", true);
			JPushInterface.resumePush(getApplicationContext());
		}
		else
		{
			LogUtil.log("===TextUtils.isEmpty(session)===" + TextUtils.isEmpty(session));
			if (TextUtils.isEmpty(session)) 
			{
				startActivity(new Intent(context, LoginActivity.class));
			} 
			else 
			{
				// A missing or non-positive city code sends the user to city selection, marked by
				// the "select_city_action" extra.
				int cityCode = PrefsUtils.getInstance(context)
						.getInt("city_code", 0);
				if (cityCode <= 0) 
				{
					trackEvent("click_select_city");
					Intent intent = new Intent();
					intent.putExtra("select_city_action", true);
					intent.setClass(context, PropertySelectCityActivity.class);
					startActivity(intent);
					finish();
				} 
				else 
				{
					startActivity(new Intent(context,
							PropertyActivity.class));
				}

			}
		}

		// Finishing on every path keeps the splash screen off the back stack.
		finish();
	}
	
	private void checkUpdate() 
	{
		// The automatic popup is off so UpdateResponseListener can show its own dialog, and the
		// listener is set before update() so it gets the result.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
		UmengUpdateAgent.update(context);
	}
	
	@Override
	public boolean isLoginRequired() 
	{
		return false;
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.welcome_layout;
	}

	@Override
	public void initViews() 
	{
		super.initViews();
	}

	@Override
	public void initData() 
	{
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("===requestCode=="+requestCode);
		// Request code 1 leads to the property screen whatever the result code is.
		if (requestCode == 1) 
		{
			startActivity(new Intent(context, PropertyActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		JPushInterface.onResume(this);
		// Runs on every resume and starts the whole splash flow.
		checkUpdate();
	}

	@Override
	public void onClick(View v) 
	{
	}

	@Override
	public void onClickListener(View v)
	{
	}
}
