/*
 * Application object that, only in the app's main process, sets up ApiClient, image loading,
 * location updates, crash reporting, a screen-state receiver, push and sharing at startup. It also
 * holds the session, user and location state used across the app. AppLocationListener and
 * PreferenceChangeListener read and write the package-private settings, preferences, latitude and
 * longitude fields directly, keeping ApiClient in step when a location arrives or the stored
 * session changes. In any other process these fields stay unset, so methods that use settings only
 * work in the main process.
 */
package com.quavanor.maimaifang;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.BaseApplication;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogLevel;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.bean.PushMessageBean;
import com.quavanor.maimaifang.bean.UserInfo;
import com.quavanor.maimaifang.ui.gesture.LockScreenReceiver;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.http.HttpStatus;
import org.json.JSONException;

public class FddApplication extends BaseApplication 
{
	/**
	 * PrefsUtils store for location, wifi mode, push flag and user cache; it stays null outside
	 * the main process.
	 */
	PrefsUtils settings;
	/**
	 * Default shared preferences, whose "session" key is watched by preferenceListener.
	 */
	SharedPreferences preferences;
	
	/**
	 * Returns a builder rather than built options, so callers can add settings before build().
	 * RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
	 */
	public static final DisplayImageOptions.Builder buildImageOptions(int defDrawableResId) 
	{
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// 传入 -1 时不设置默认图片
		if (defDrawableResId != -1) 
		{
			options.showImageOnLoading(defDrawableResId);
			options.showImageForEmptyUri(defDrawableResId);
			options.showImageOnFail(defDrawableResId);
		}
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		options.bitmapConfig(Bitmap.Config.RGB_565);
		return options;
	}

	private UserInfo userInfo;
	/**
	 * Coordinates as text, loaded from settings at startup and replaced by AppLocationListener on
	 * each fix.
	 */
	String latitude;
	String longitude;
	private String session;
	private PushMessageBean pushMessage;
	private boolean ready = false;
	private boolean locating = true;
	private AppLocationListener locationListener = new AppLocationListener(this);
	private LockScreenReceiver lockScreenReceiver;
	/**
	 * Kept in a final field because SharedPreferences holds change listeners only weakly, and a
	 * listener with no other reference could be collected and stop receiving session changes.
	 */
	private final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);
	
	private void initCrashReport(String version)
	{
		Context context = getApplicationContext();
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		strategy.setAppChannel("mhf");
		// versionName is null when the package lookup failed, which gives the label
		// "StoreAgent_null".
		strategy.setAppVersion("StoreAgent_" + version);
		// The user id has the form name#id; a user named agent with id 42 becomes "agent#42". With
		// no cached user, no id is set.
		if (getUserInfo() != null)
			CrashReport.setUserId(getUserInfo().getName() + "#" + getUserInfo().getId());

		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
	}
	
	private void registerScreenReceiver()
	{
		// Kept in a field so onTerminate can unregister this same instance.
		lockScreenReceiver = new LockScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.quavanor.free.start");
		filter.addAction("com.quavanor.fangmm.ACTION_LOCK_TIME");
		registerReceiver(lockScreenReceiver, filter);
		
		// Sent after registration, so the receiver just registered also gets the start action.
		Intent intent = new Intent("com.quavanor.free.start");
		sendBroadcast(intent);
	}

	private void initImageLoader()
	{
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		builder.threadPriority(3);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.discCacheFileNameGenerator(new Md5FileNameGenerator());
		// LIFO loads the most recently queued image first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		// The age limit is 86400 * 7 = 604800 seconds, so cached files older than seven days count
		// as expired.
		LimitedAgeDiskCache discCache = new LimitedAgeDiskCache(StorageUtils.getIndividualCacheDirectory(getApplicationContext()),
				86400 * 7L);
		builder.discCache(discCache);
		builder.defaultDisplayImageOptions(buildImageOptions(R.drawable.icon_default_property).build());
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Finds this process's name by matching its pid in the running process list. It returns null
	 * if no entry matches, which onCreate treats as not being the main process.
	 */
	String getProcessName(Context context) 
	{  
	    int pid = android.os.Process.myPid();  
	    LogUtil.log("====pid====="+pid);
	    ActivityManager activityManager = (ActivityManager) context  
	            .getSystemService(Context.ACTIVITY_SERVICE);  
	    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {  
	        if (appProcess.pid == pid) {  
	            return appProcess.processName;  
	        }  
	    }  
	    return null;  
	}

	public void setPushMessage(PushMessageBean msg)
	{
		pushMessage = msg;
	}

	public void setUserInfo(UserInfo info)
	{
		userInfo = info;
	}

	public void setSession(String s)
	{
		session = s;
	}
	
	public void setLocating(boolean flag)
	{
		locating = flag;
	}

	public void setLongitude(String s)
	{
		longitude = s;
	}

	public void setWifiMode(boolean flag)
	{
		settings.putBoolean("wifi_mode_key", flag);
	}

	public void setLatitude(String s)
	{
		latitude = s;
	}
	
	public void setReady(boolean ready)
	{
		this.ready = ready;
	}
	
	public boolean isLocating()
	{
		return locating;
	}
	
	public boolean isWifiMode()
	{
		return settings.getBoolean("wifi_mode_key", false);
	}
	
	public String getSession()
	{
		return session;
	}
	
	public boolean isReady()
	{
		return ready;
	}

	public UserInfo getUserInfo()
	{
		// Lazily restores the user from the JSON that loadUserInfo caches under "user_cache". With
		// an empty cache, userInfo stays null and the cache is read again on the next call.
		if (userInfo == null)
		{
			String jsonString = PrefsUtils.getInstance(getApplicationContext()).getString("user_cache", "");
			if (!TextUtils.isEmpty(jsonString))
				userInfo = JSON.parseObject(jsonString, UserInfo.class);
		}

		return userInfo;
	}

	/**
	 * Loads the signed-in user from /userInfo into "user_cache" and this object, then hands the
	 * response on to listener, if any.
	 */
	public void loadUserInfo(final RequestListener listener)
	{
		ApiClient.request("/userInfo", ParamsUtils.getBaseParams(), new RequestListener() {
			@Override
			public void requestCallback(HttpResponse response) {
				// A missing "data" field throws before anything is written, leaving both the cache
				// and userInfo as they were.
				if (response.getCode() == HttpStatus.SC_OK) {
					try {
						String jsonString = response.getJson().getString("data");
						settings.putString("user_cache", jsonString);
						userInfo = JSON.parseObject(jsonString, UserInfo.class);
					} catch (JSONException e) {
						LogUtil.error("FddApplication", e.toString());
					}
				}
				// The caller's listener gets every response, whether it succeeded or not.
				if (listener != null)
					listener.requestCallback(response);
			}
		});
	}

	public PushMessageBean getPushMessage()
	{
		return pushMessage;
	}
	
	public void refreshState()
	{
		startLocation();
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		
		// These AppConfig values are set before the process check, so every process of the app
		// gets them.
		AppConfig.APP_NAME = "storeAgentAndroid";
		AppConfig.APP_KEY = "YOUR_APP_KEY";
		AppConfig.BASE_URL = "http://api.agent.example/storeAgent_api";
		String processName = getProcessName(this);
		
		// 只在主进程中初始化
		if("com.quavanor.maimaifang".equals(processName))
		{
			// settings must be assigned before the location listener is registered, because
			// AppLocationListener writes to it on each fix.
			settings = PrefsUtils.getInstance(this);
			initImageLoader();
			LogUtil.setLevel(LogLevel.INFO);

			locationClient.registerLocationListener(locationListener);
			startLocation();

			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

			// The session comes from the default preferences, while the coordinates come from
			// settings, where AppLocationListener saved them. Both go to ApiClient so that
			// requests carry the last known values before a new fix arrives.
			setSession(preferences.getString("session", ""));
			latitude = settings.getString("Latitude", "");
			longitude = settings.getString("Longitude", "");

			ApiClient.setSession(getSession());
			ApiClient.setLatitude(latitude);
			ApiClient.setLongitude(longitude);
			ApiClient.setAppType("store");

			// Stays null if the package lookup fails, and in that case ApiClient gets no version.
			String versionName = null;
			// 获取包管理器
			try
			{
				PackageManager pm = getPackageManager();
				// 获取包管理器的包信息
				PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
				versionName = info.versionName;
				ApiClient.setVersion(versionName);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}

			initCrashReport(versionName);
			registerScreenReceiver();
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);
			// Push stays stopped until "push_key" is true; WelcomeActivity sets it on the first
			// launch of a new version.
			if (settings.getBoolean("push_key", false))
			{
				JPushInterface.resumePush(getApplicationContext());
			}
			else
			{
				JPushInterface.stopPush(getApplicationContext());
			}
			
			ShareSDK.initSDK(this);
		}
	}
	
	@Override
	public void onTerminate()
	{
		super.onTerminate();
		unregisterReceiver(lockScreenReceiver);
		// Clearing the user means a later getUserInfo call reloads it from the cache.
		setUserInfo(null);
		if (locationClient != null)
		{
			locationClient.unRegisterLocationListener(locationListener);
		}
		
		ShareSDK.stopSDK();
	}
}
