package com.quavanor.maimaifang.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.ToastUtils;
import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;
import com.quavanor.maimaifang.bean.PushBean;
import com.quavanor.maimaifang.bean.ShareContent;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.ui.user.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of every screen: lays out getLayoutId() under a layer for the loading, empty and
 * load-failed states, binds the common title bar, and forwards clicks to onClickListener.
 * Hook order in onCreate: getLayoutId, initTitle, initViews, initData.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The activity itself, set in onCreate, for use inside anonymous listeners where this means
     * the listener.
     */
    public Activity context;
    public View titleBar;
    public TextView titleText;
    public View backButton;
    public ImageView rightImage;
    /**
     * stopped holds between onStop and onStart. destroyed is set once onDestroy begins and never
     * cleared.
     */
    public boolean stopped;
    public boolean destroyed;

    private FrameLayout stateLayer;
    private View loadingView;
    private View emptyView;
    private View failedView;
    private ProgressDialog progressDialog;
    private AnalyticsHelper analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        analytics = new AnalyticsHelper(this);
        // The layout sits inside a FrameLayout so that the loading, empty and failed views can be
        // stacked over it later.
        stateLayer = new FrameLayout(this);
        LayoutInflater.from(this).inflate(getLayoutId(), stateLayer, true);
        // Looked up before any state view is added, so only a noData view from the screen's own
        // layout can match.
        emptyView = stateLayer.findViewById(R.id.noData);
        setContentView(stateLayer);
        // initTitle runs before initViews, so subclasses can use titleText and the other title
        // fields in initViews and initData.
        initTitle();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void onClickListener(View v);

    /**
     * Every title view is optional. A layout without one leaves that field null, and callers check
     * for null.
     */
    public void initTitle() {
        titleBar = findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.txtTitle);
        backButton = findViewById(R.id.imgLeft);
        rightImage = (ImageView) findViewById(R.id.imgRight);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(this);
        }
        if (titleBar != null && !needsTitleBar()) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Advisory only: screens that run before a session exists return false; nothing redirects.
     */
    public boolean isLoginRequired() {
        return true;
    }

    public boolean needsTitleBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The subclass handler runs first and back is handled after it. onTitleBack skips finish
        // when the handler already finished the screen.
        onClickListener(v);
        if (v.getId() == R.id.imgLeft) {
            onTitleBack();
        }
    }

    /**
     * The title bar's back button closes the screen unless the click handler already did.
     */
    protected void onTitleBack() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startPage and endPage sit inside resumeSession and pauseSession: the page opens after
        // the session resumes and closes before it pauses.
        analytics.resumeSession();
        analytics.startPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        analytics.endPage(this);
        analytics.pauseSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before teardown so it does not outlive the activity's
        // window.
        dismissProgressDialog();
        // Set before super.onDestroy so that callbacks running during teardown already see it.
        destroyed = true;
        super.onDestroy();
    }

    public FddApplication getApp() {
        return (FddApplication) getApplication();
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty session string; null counts as logged out.
        return !TextUtils.isEmpty(getApp().getSession());
    }

    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void trackEvent(String eventId) {
        analytics.sendEvent(eventId);
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Shows the number with a "呼叫" button and calls it once confirmed; an empty number shows nothing.
     */
    public void confirmCall(final String phone) {
        if (!TextUtils.isEmpty(phone)) {
            QuavanorDialog dialog = QuavanorDialog.newInstance(phone, "呼叫");
            dialog.setOnBtnClickListener(new QuavanorDialog.OnBtnClickListener() {
                @Override
                public void OnBtnClickCallback(View v) {
                    // The call starts only after the confirm button; context is this activity.
                    AppUtils.callPhone(context, phone);
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog_call");
        }
    }

    /**
     * True when online; offline it says so in a toast, and callers simply return.
     */
    public boolean isNetworkAvailable() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
            return false;
        }
        return true;
    }

    public void showProgressDialog(String msg) {
        // Created once and reused; later calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // An outside touch does not close it, but back still can.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Not shown while the activity is finishing, since showing a dialog on a closing window
        // can throw. A second call while it is showing only updates the text.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when no dialog is showing: requests may answer after the dialog is gone.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (loadingView == null) {
            // The state views are inflated on first use, then kept and reused.
            loadingView = addStateView(R.layout.state_loading);
        }
        TextView text = (TextView) loadingView.findViewById(R.id.loading_text);
        // A null or empty message falls back to the default loading text.
        text.setText(TextUtils.isEmpty(msg) ? getString(R.string.loading) : msg);
        showState(loadingView);
    }

    /**
     * Back to the content: hides the loading, empty and load-failed views.
     */
    public void hideLoading() {
        showState(null);
    }

    /**
     * Shows the layout's own empty view (R.id.noData) when it has one, else a plain one.
     */
    protected void showEmptyView() {
        if (emptyView == null) {
            emptyView = addStateView(R.layout.common_empty_view);
        }
        showState(emptyView);
    }

    /**
     * Shows the load-failed view; its R.id.btnReLoad reaches onClickListener / onClick.
     */
    public void showLoadFailed() {
        if (failedView == null) {
            failedView = addStateView(R.layout.state_failed);
            failedView.findViewById(R.id.btnReLoad).setOnClickListener(this);
        }
        showState(failedView);
    }

    private View addStateView(int layoutId) {
        // With attachToRoot false, inflate returns the view itself rather than stateLayer. It is
        // added hidden so nothing shows until showState.
        View view = LayoutInflater.from(this).inflate(layoutId, stateLayer, false);
        view.setVisibility(View.GONE);
        stateLayer.addView(view);
        return view;
    }

    private void showState(View state) {
        // At most one state view is visible, and null hides all of them. Views not yet created are
        // skipped.
        View[] views = {loadingView, emptyView, failedView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == state ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void updateRefreshView(PullToRefreshListView refreshView) {
        // Clears any state view as well as ending the pull-to-refresh animation.
        hideLoading();
        refreshView.onRefreshComplete();
    }

    public void displayImage(String url, ImageView view, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, view,
                FddApplication.buildImageOptions(defaultResId).build());
    }

    /**
     * Binds this device to the user's push alias and tag from the login answer.
     */
    public void bindPush(PushBean bean) {
        Set<String> tags = new HashSet<String>();
        // A null or empty tag leaves the set empty instead of adding an empty tag.
        if (!TextUtils.isEmpty(bean.getTag())) {
            tags.add(bean.getTag());
        }
        JPushInterface.setAliasAndTags(getApplicationContext(), bean.getAlias(), tags);
    }

    /**
     * Opens the share sheet; a bitmap is first written to a file, which the sheet shares.
     */
    public void share(ShareContent content) {
        if (content.getBitmap() != null) {
            // A fixed file name, so each share overwrites the previous picture. A failed write
            // sets the path to null.
            content.setBitmapPath(saveImage(content.getBitmap(), "share_image.jpg"));
        }
        OnekeyShare oneKeyShare = new OnekeyShare();
        oneKeyShare.setNotification(R.drawable.icon_launcher, getString(R.string.app_name));
        oneKeyShare.setTitle(content.getTitle());
        oneKeyShare.setTitleUrl(content.getLinkUrl());
        oneKeyShare.setText(content.getContent());
        oneKeyShare.setUrl(content.getLinkUrl());
        oneKeyShare.setSite(getString(R.string.app_name));
        oneKeyShare.setSiteUrl(content.getLinkUrl());
        // Only a path is handed over, so a bitmap must go through saveImage first.
        oneKeyShare.setImagePath(content.getBitmapPath());
        oneKeyShare.show(this);
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder; its path, or null when it can't be written.
     */
    protected String saveImage(Bitmap bitmap, String name) {
        // The app's own cache folder, so no storage permission is needed to write it.
        File file = new File(getCacheDir(), name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90 of 100. Any transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
