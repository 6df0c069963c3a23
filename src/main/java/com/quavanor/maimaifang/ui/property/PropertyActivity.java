package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.CommonUtils;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.bean.Store;
import com.quavanor.maimaifang.dialog.HttpResultDialog;
import com.quavanor.maimaifang.dialog.PropertyGuideDialog;
import com.quavanor.maimaifang.ui.base.BaseSlideWithPathMenuActivity;
import com.quavanor.maimaifang.ui.user.AgentStoreChangeActivity;
import com.quavanor.maimaifang.util.PreferenceHelper;

import org.apache.http.HttpStatus;
import org.json.JSONException;

/**
 * Hosts the hot property list in a PropertyFragment and, while the app flag from isLocating() is
 * set, asks the server whether the agent is attached to a store.
 */
public class PropertyActivity extends BaseSlideWithPathMenuActivity {

    private PropertyFragment propertyFragment;

    private TextView cityText;

    private RelativeLayout noticeLayout;

    private PreferenceHelper appSettings;

    private PropertyGuideDialog guideDialog;

    FddApplication app;

    // 检查门店挂靠状态
    class AttachLocationListener implements RequestListener {

        @Override
        public void requestCallback(HttpResponse response) {
            // Only HTTP 200 is parsed; any other code just shows the server message and leaves the
            // app flag set, so the check runs again on the next start.
            int statusCode = response.getCode();
            if (statusCode == HttpStatus.SC_OK) {
                try {
                    // 请求成功
                    app.setLocating(false);
                    String data = response.getJson().getString("data");
                    LogUtil.debug("====data===" + data);
                    Store store = JSON.parseObject(data, Store.class);
                    handleStoreResult(store);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // 请求失败
                ViewUtils.showToast(context, response.getMessage());
            }
        }

    }

    // 状态为3（未挂靠门店）时弹出挂靠提示，并累计提示次数
    private void handleStoreResult(Store store) {
        if (null != store) {
            int status = store.getStatus();
            if (status == 3) {
                showBindingDialog();
                // The counter is only raised when the dialog is shown; initViews stops checking
                // once it exceeds 3, so the prompt appears at most four times.
                int count = PrefsUtils.getInstance(context).getInt("binding_count", 0);
                PrefsUtils.getInstance(context).putInt("binding_count", ++count);
            }
        }

    }

    private void openSearch() {
        Intent searchIntent = new Intent(context,
                PropertySearchActivity.class);
        context.startActivity(searchIntent);
    }

    // 未挂靠门店弹框
    private void showBindingDialog() {
        // Dismisses an earlier "binding" dialog owned by this activity so repeated callbacks never
        // stack two copies.
        DialogFragment prev = (DialogFragment) getSupportFragmentManager().findFragmentByTag(
                "binding");
        if (prev != null && prev.getActivity() == this) {
            prev.dismiss();
        }
        LogUtil.debug("====showCodeSelect===");
        HttpResultDialog binding = new HttpResultDialog(R.style.httpDialog);
        binding.setDialogListener(new BindingDialogListener(this, binding));
        binding.setArguments(HttpResultDialog.buildArgs(
                "你好没有挂靠门店哦，只有挂靠门店后才能带客、推客", "稍后挂靠", false, "立即挂靠"));
        // Showing a fragment after the activity is destroyed would throw, so the dialog is built
        // but not shown then.
        if (!destroyed) {
            binding.show(getSupportFragmentManager(), "binding");
        }
    }

    private boolean hasNoNetwork() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.showToast(context, "亲，网络不给力哟，请先检查你的网络");
            return true;
        }
        return false;
    }

    /**
     * 打开我的门店
     */
    final void openAgentStoreChange() {
        Intent intent = new Intent(context, AgentStoreChangeActivity.class);
        startActivity(intent);
    }

    private void checkAttachApply() {
        if (isLoggedIn())
            ApiClient.request("/attachApply/checkAttach", ParamsUtils.newParams(),
                    new AttachLocationListener());
    }

    @Override
    public int getLayoutId() {
        // menuIndex must be set before the base class uses the layout id, which selects the fourth
        // entry of the slide menu.
        menuIndex = 3;
        return R.layout.property_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        app = getApp();
        titleText.setText("热门房源");
        LinearLayout rightLayout = ViewUtils.findView(this, R.id.imgRightLayout);
        rightLayout.setOnClickListener(this);
        cityText = ViewUtils.findView(this, R.id.txtCity);
        noticeLayout = ViewUtils.findView(this, R.id.notice);
        noticeLayout.setVisibility(View.GONE);
        TextView noticeMsg = ViewUtils.findView(this, R.id.notice_message);
        ImageView closeBtn = ViewUtils.findView(this, R.id.notice_close);
        closeBtn.setOnClickListener(this);

        // Passing true makes the fragment request the city property list instead of the liked
        // list.
        propertyFragment = new PropertyFragment(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_layout, propertyFragment).commit();

        appSettings = PreferenceHelper.getInstance(this);
        guideDialog = PropertyGuideDialog.newInstance();
        // The guide is shown until the "guide_hot_house_key" preference becomes true.
        if (!appSettings.getBoolean("guide_hot_house_key", false))
            guideDialog.show(getSupportFragmentManager(), "property_guide");

        int count = PrefsUtils.getInstance(context).getInt("binding_count", 0);
        LogUtil.debug("===app.isShowBinding()==" + app.isLocating());
        LogUtil.debug("===app.count==" + count);
        if (app.isLocating()) {
            // With count 0..3 the check runs; from 4 on it is skipped.
            if (count <= 3)
                checkAttachApply();
        }

    }

    @Override
    public void onClickListener(View view) {
        // Every click, even closing the notice, is ignored while there is no network.
        if (hasNoNetwork())
            return;

        switch (view.getId()) {
            case R.id.property_item_image:
                openPropertyDetail((PropertyBean) view.getTag());
                break;
            case R.id.search:
                LogUtil.debug("====R.id.search==");
                openSearch();
                break;
            case R.id.imgRightLayout:
                trackEvent("click_select_city");
                Intent intent = new Intent(context, PropertySelectCityActivity.class);
                context.startActivity(intent);
                break;
            case R.id.notice_close:
                noticeLayout.setVisibility(View.GONE);
                break;
        }

    }


    private void openPropertyDetail(PropertyBean hotPropertyBean) {
        trackEvent("click_detail_building");
        Intent detailIntent = new Intent(context, PropertyDetailActivity.class);
        detailIntent
                .putExtra("property_id", hotPropertyBean.getId());
        context.startActivity(detailIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更新城市
        String cityName = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("city", "");
        cityText.setText(cityName);
        getApp().refreshState();
    }

}
