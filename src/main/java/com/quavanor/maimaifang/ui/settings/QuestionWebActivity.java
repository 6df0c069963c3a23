/*
 * Shows the FAQ as a web page in a WebView with JavaScript on, custom chrome and view clients, and
 * no scroll bars. The page loads only if the network check passes; otherwise the load-failed state
 * is shown. The reload button checks the network again before loading. Both the back key and the
 * left title button step back through the WebView history before closing the activity.
 */
package com.quavanor.maimaifang.ui.settings;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.quavanor.core.util.DeviceUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class QuestionWebActivity extends BaseActivity{

	WebView webView;
	String url;
	
	@Override
	public int getLayoutId() {
		return R.layout.question_web_layout;
	}
	
	@Override
	public void initTitle() {
		super.initTitle();
		titleText.setText("常见问题");
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		// The base layout may have no back button, so the listener is only set when one exists.
		if(backButton !=null){
			backButton.setOnClickListener(this);
		}
		webView = (WebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示  
		webView.setVerticalScrollBarEnabled(false);// 垂直不显示  

		webView.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本  
		webView.setWebChromeClient(new QuestionWebChromeClient(this));
		webView.setWebViewClient(new QuestionWebViewClient(this));

		// With no network, the reload button checks the network again before calling loadUrl(url).
		url = "http://help.example/faq";
		if(DeviceUtils.isNetworkAvailable(this)){
			webView.loadUrl(url);
		}else{
			showLoadFailed();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btnReLoad:{
			if(DeviceUtils.isNetworkAvailable(this)){
				webView.loadUrl(url);
				// The loading indicator is hidden right after loadUrl is called, not when the page
				// finishes.
				hideLoading();
			}else{
				showToast("网络不给力");
			}
			break;
		}
		case R.id.imgLeft:{
			// Goes back one page while there is history; on the first page it closes the screen.
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			break;
		}
		default:
			break;
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays open while there is page
		// history. Otherwise the default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClickListener(View view) {
	}
}
