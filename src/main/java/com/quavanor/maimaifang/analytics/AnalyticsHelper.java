/*
 * Sends session, page and event data to Umeng's MobclickAgent for one context. Page start and end
 * are keyed by the activity's simple class name, so a start and its end must be called with the
 * same activity class. Each event carries common device, version, device id, staff id and time
 * fields.
 */
package com.quavanor.maimaifang.analytics;

import android.app.Activity;
import android.content.Context;

import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.PrefsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

public class AnalyticsHelper {
	
	private Context context;
		
	public AnalyticsHelper(Context context) {
		super();
		this.context = context;
	}
	
	private HashMap<String, String> buildCommonParams() {
		
		HashMap<String, String> params = new HashMap<>();
		params.put("device", "android");//手机操作系统区别ios和android
		params.put("version", DeviceUtils.getVersionName(context));//版本号
		params.put("deviceId", DeviceUtils.getDeviceId(context));//手机唯一识别码
		// Falls back to an empty string when no staff id has been saved.
		params.put("staffId", PrefsUtils.getInstance(context).getString("staffId", ""));//员工id，唯一识别码
		// The time is Date.toString() of the moment the event is built.
		params.put("time", new Date(System.currentTimeMillis()).toString());//点击时间
		
		return params;
	}

	public void pauseSession() {
		MobclickAgent.onPause(context);
	}

	public void startPage(Activity activity) {
		MobclickAgent.onPageStart(activity.getClass().getSimpleName());
	}

	public void sendEvent(String eventName) {
		// The common fields are built here and again in sendEventWithParams; the second set
		// replaces the first.
		sendEventWithParams(eventName, buildCommonParams());
	}

	public void sendEventWithParams(String eventName, HashMap<String, String> params) {
		// The caller's map is changed in place, and common fields replace any caller values under
		// the same keys, such as "time".
		params.putAll(buildCommonParams());
		MobclickAgent.onEvent(context, eventName, params);
	}

	public void resumeSession() {
		MobclickAgent.onResume(context);
	}

	public void endPage(Activity activity) {
		MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
	}
	
}
