/*
 * Shows one customer's details and the progress timeline of their case, and offers path-menu
 * actions on that customer. initViews reads the customer id from the intent, binds the views and
 * calls loadCustomerInfo, which fetches /customer/info. Its callback parses the result into the
 * shared customer field and calls showCustomerInfo, which fills the texts, marks each reached
 * stage, works out which two menu buttons stay enabled and only then sets up the path menu.
 * sendViewingRequest and recommendCustomer post an action for the loaded customer and reload on
 * success, so the timeline and buttons are rebuilt from fresh data.
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CustomerBean;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.user.AgentStoreChangeActivity;
import com.quavanor.maimaifang.widget.pathmenu.PathMenuLayout;
import com.quavanor.maimaifang.widget.pathmenu.VerticalMenuLayout;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class CustomerDetailActivity extends BaseActivity {

    /**
     * Read from the "cid" intent extra and sent as the "cid" parameter of /customer/info; stays
     * null when the activity starts without an intent.
     */
    private String customerId;

    private ImageView backButton;
    private ImageView callButton;

    /**
     * Null until /customer/info returns parsable data, and replaced by every reload.
     * sendViewingRequest and recommendCustomer read its id without a check, so they must only run
     * after a successful load.
     */
    CustomerBean customer;

    private TextView nameText;
    private TextView phoneText;
    private TextView projectNameText;

    /**
     * Seven stages, each an icon, a time text and a label whose layout ids share the same number
     * suffix (img1, txtTime1, t1 and so on).
     */
    private ImageView baobeiIcon;
    private ImageView launchIcon;
    private ImageView readIcon;
    private ImageView yuyueIcon;
    private ImageView affirmIcon;
    private ImageView notCommissionIcon;
    private ImageView commissionIcon;

    private TextView baobeiTimeText;
    private TextView launchTimeText;
    private TextView readTimeText;
    private TextView yuyueTimeText;
    private TextView affirmTimeText;
    private TextView notCommissionTimeText;
    private TextView commissionTimeText;

    private TextView baobeiLabel;
    private TextView launchLabel;
    private TextView readLabel;
    private TextView yuyueLabel;
    private TextView affirmLabel;
    private TextView notCommissionLabel;
    private TextView commissionLabel;

    /**
     * Both start false and are recomputed in showCustomerInfo before being passed to
     * pathMenu.setup, so the menu never sees them before data arrives.
     */
    boolean firstButtonEnabled = false;
    boolean secondButtonEnabled = false;

    private VerticalMenuLayout pathMenu;

    /**
     * A null or empty phone shows nothing; otherwise the call is placed only after the user
     * confirms in the dialog.
     */
    private void callCustomer(final String phone) {
        if (!TextUtils.isEmpty(phone)) {
            QuavanorDialog dialog = QuavanorDialog.newInstance(phone, "呼叫");
            dialog.setOnBtnClickListener(new QuavanorDialog.OnBtnClickListener() {
                @Override
                public void OnBtnClickCallback(View v) {
                    AppUtils.callPhone(context, phone);
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog_bind_project");
        }
    }

    /**
     * Runs at the end of every showCustomerInfo, so each reload sets the menu up again with the
     * new enabled flags. The radius dimension is cast to int, which drops any fraction.
     */
    private void initPathMenu() {
        pathMenu.setup(firstButtonEnabled, secondButtonEnabled, R.drawable.icon_path_press, R.drawable.icon_path_normal,
                PathMenuLayout.DEFAULT_STYLE, (int) getResources().getDimension(R.dimen.path_vertical_menu_radius), 400);
        pathMenu.setButtonsOnClickListener(new CustomerDetailClickListener(this));
    }

    /**
     * The dialog's button leads to AgentStoreChangeActivity.
     */
    final void showBindStoreDialog() {
        QuavanorDialog dialog = QuavanorDialog.newInstance("只有挂靠门店后才可能操作哦", "确定");
        dialog.setOnBtnClickListener(new QuavanorDialog.OnBtnClickListener() {
            @Override
            public void OnBtnClickCallback(View v) {
                Intent intent = new Intent(context, AgentStoreChangeActivity.class);
                startActivity(intent);
            }
        });
        dialog.show(getSupportFragmentManager(), "bindstore_dialog");
    }

    /**
     * Requires customer to be non-null. Stages are only ever switched to the dark label and passed
     * icon here; nothing in this method puts a stage back to its layout default.
     */
    final void showCustomerInfo() {
        nameText.setText(customer.getCustName());
        phoneText.setText(customer.getCustPhone());
        projectNameText.setText(customer.getProjectName());
        // A null or empty time leaves the stage in whatever state its views already show.
        if (!TextUtils.isEmpty(customer.getBaobeiTime())) {
            baobeiTimeText.setText(customer.getBaobeiTime());
            baobeiLabel.setTextColor(Color.parseColor("#333333"));
            baobeiIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getLaunchTime())) {
            launchTimeText.setText(customer.getLaunchTime());
            launchLabel.setTextColor(Color.parseColor("#333333"));
            launchIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getReadTime())) {
            readTimeText.setText(customer.getReadTime());
            readLabel.setTextColor(Color.parseColor("#333333"));
            readIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getYuyueTime())) {
            yuyueTimeText.setText(customer.getYuyueTime());
            yuyueLabel.setTextColor(Color.parseColor("#333333"));
            yuyueIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getAffirmTime())) {
            affirmTimeText.setText(customer.getAffirmTime());
            affirmLabel.setTextColor(Color.parseColor("#333333"));
            affirmIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getNotCommissionTime())) {
            notCommissionTimeText.setText(customer.getNotCommissionTime());
            notCommissionLabel.setTextColor(Color.parseColor("#333333"));
            notCommissionIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        if (!TextUtils.isEmpty(customer.getCommissionTime())) {
            commissionTimeText.setText(customer.getCommissionTime());
            commissionLabel.setTextColor(Color.parseColor("#333333"));
            commissionIcon.setImageResource(R.drawable.icon_statu_passed);
        }
        // The customer's status decides which path menu buttons stay enabled
        firstButtonEnabled = true;
        secondButtonEnabled = true;
        // Worked cases: status 1 with time greater than 0 disables both, status 1 with time 0
        // keeps both. Status 4 or 5 disables the second, and the first too if time is greater than
        // 0. Status 6 or 10 disables both. Status 2, 3, 7, 8, 9 or above 10 disables only the
        // second, and status 0 or below keeps both.
        if (customer.getStatus() == 1) {
            if (customer.getTime() > 0) {
                firstButtonEnabled = false;
                secondButtonEnabled = false;
            }
        } else if (customer.getStatus() > 1) {
            secondButtonEnabled = false;
            if (customer.getStatus() >= 4 && customer.getStatus() <= 5) {
                if (customer.getTime() > 0) {
                    firstButtonEnabled = false;
                }
            } else if (customer.getStatus() == 10 || customer.getStatus() == 6) {
                firstButtonEnabled = false;
            }
        }
        initPathMenu();
    }

    /**
     * The loading indicator is shown after the request is dispatched and hidden at the start of
     * the callback whatever the response code. A non-200 code only shows the server's message, and
     * a JSONException is just printed, so the screen keeps its previous content.
     */
    final void loadCustomerInfo() {
        Map<String, String> params = ParamsUtils.createParams();
        params.put("cid", customerId);
        ApiClient.request("/customer/info", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse result) {
                hideLoading();
                if (result.getCode() == HttpStatus.SC_OK) {
                    try {
                        // If "data" parses to null, the earlier customer is overwritten with null
                        // and the display is not refreshed.
                        customer = JSON.parseObject(result.getJson().getString("data"), CustomerBean.class);
                        if (customer != null) {
                            showCustomerInfo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(context, result.getMessage());
                }
            }
        });
        showLoading("正在加载中...");
    }

    /**
     * Sends the customer's id under "cid". No loading is shown for this request itself; on success
     * the reload shows one and rebuilds the stages and buttons.
     */
    final void sendViewingRequest() {
        HashMap<String, String> params = ParamsUtils.createParams();
        params.put("cid", customer.getId());
        ApiClient.request("/customer/faQi_daiKan", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse result) {
                if (result.getCode() == HttpStatus.SC_OK) {
                    AppUtils.showToast(context, "成功发起带看");
                    loadCustomerInfo();
                } else {
                    AppUtils.showToast(context, result.getMessage());
                }
            }
        });
    }

    /**
     * Same pattern as sendViewingRequest, but the endpoint expects the id under the key
     * "customerId".
     */
    final void recommendCustomer() {
        HashMap<String, String> params = ParamsUtils.createParams();
        params.put("customerId", customer.getId());
        ApiClient.request("/customer/recommend", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse result) {
                if (result.getCode() == HttpStatus.SC_OK) {
                    AppUtils.showToast(context, "成功推荐客户");
                    loadCustomerInfo();
                } else {
                    AppUtils.showToast(context, result.getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.customer_detail_layout;
    }

    /**
     * loadCustomerInfo is called last so every view field is bound before its callback uses them.
     */
    @Override
    public void initViews() {
        super.initViews();

        Intent intent = getIntent();
        if (intent != null) {
            customerId = intent.getStringExtra("cid");
        }

        backButton = (ImageView) findViewById(R.id.imgLeft);
        backButton.setOnClickListener(this);

        callButton = (ImageView) findViewById(R.id.imgTel);
        callButton.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.txtName);
        phoneText = (TextView) findViewById(R.id.txtPhone);

        projectNameText = (TextView) findViewById(R.id.txtProjectName);
        baobeiIcon = (ImageView) findViewById(R.id.img1);
        launchIcon = (ImageView) findViewById(R.id.img4);
        readIcon = (ImageView) findViewById(R.id.img7);
        yuyueIcon = (ImageView) findViewById(R.id.img8);
        affirmIcon = (ImageView) findViewById(R.id.img10);
        notCommissionIcon = (ImageView) findViewById(R.id.img13);
        commissionIcon = (ImageView) findViewById(R.id.img14);

        baobeiTimeText = (TextView) findViewById(R.id.txtTime1);
        launchTimeText = (TextView) findViewById(R.id.txtTime4);
        readTimeText = (TextView) findViewById(R.id.txtTime7);
        yuyueTimeText = (TextView) findViewById(R.id.txtTime8);
        affirmTimeText = (TextView) findViewById(R.id.txtTime10);
        notCommissionTimeText = (TextView) findViewById(R.id.txtTime13);
        commissionTimeText = (TextView) findViewById(R.id.txtTime14);

        baobeiLabel = (TextView) findViewById(R.id.t1);
        launchLabel = (TextView) findViewById(R.id.t4);
        readLabel = (TextView) findViewById(R.id.t7);
        yuyueLabel = (TextView) findViewById(R.id.t8);
        affirmLabel = (TextView) findViewById(R.id.t10);
        notCommissionLabel = (TextView) findViewById(R.id.t13);
        commissionLabel = (TextView) findViewById(R.id.t14);

        pathMenu = (VerticalMenuLayout) findViewById(R.id.pathMenu);

        loadCustomerInfo();
    }

    /**
     * The phone button does nothing until a customer has been loaded.
     */
    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.imgTel:
                if (customer != null) {
                    callCustomer(customer.getCustPhone());
                }
                break;
        }
    }

    /**
     * Back first closes an open path menu and consumes the key; only a closed or missing menu lets
     * the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pathMenu != null && pathMenu.isMenuOpen()) {
                pathMenu.closeMenu();
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
