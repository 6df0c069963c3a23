/*
 * Phone and SMS-code login. sendCaptcha validates the phone, starts a 60-second countdown on the
 * code button and requests /get_phone_captcha, undoing the countdown if that request fails. login
 * checks the phone and a six-digit code, posts /login, and on HTTP 200 passes the session and the
 * parsed PushBean to onLoggedIn. onLoggedIn stores the session, resets cached user state and
 * routes to gesture lock setup or PropertyActivity; the setup's result leads to city selection or
 * PropertyActivity. onDestroy cancels any running countdown.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ValidateUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PushBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.gesture.LockSetupActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.Map;

/**
 * Login with phone and a six-digit SMS code; on success it stores the session as registration does.
 */
public class LoginActivity extends BaseActivity {

    EditText phoneInput;
    EditText codeInput;
    Button codeButton;
    Button loginButton;
    /**
     * Replaced on each sendCaptcha; the failure callback and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public boolean isLoginRequired() {
        // This screen can be shown without a session.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("登录");
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneInput = ViewUtils.findView(this, R.id.login_phone);
        codeInput = ViewUtils.findView(this, R.id.login_code);
        codeButton = ViewUtils.findView(this, R.id.login_get_code);
        loginButton = ViewUtils.findView(this, R.id.login);
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.login_get_code:
                sendCaptcha();
                break;
            case R.id.login:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }

    /**
     * Toasts the first failing check, focuses the phone field and returns false. It returns true
     * only for a non-empty number that ValidateUtils accepts.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入你的手机号");
        } else if (!ValidateUtils.isPhone(phone)) {
            showToast("手机号格式不正确");
        } else {
            return true;
        }
        phoneInput.requestFocus();
        return false;
    }

    private void sendCaptcha() {
        String phone = ViewUtils.getText(phoneInput);
        if (!checkPhone(phone)) {
            return;
        }
        // Disabled before the request goes out, so further taps cannot start a second countdown.
        codeButton.setEnabled(false);
        // 60000 ms in total with 1000 ms ticks. onTick shows the whole seconds left, floored, so
        // 59999 ms shows "59秒". onFinish restores the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millis) {
                codeButton.setText((millis / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        }.start();
        Map<String, String> params = ParamsUtils.newParams();
        params.put("phone", phone);
        ApiClient.request("/get_phone_captcha", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                // Any code other than 200 stops the countdown and re-enables the button at once; a
                // success leaves the countdown running.
                if (response.getCode() != 200) {
                    countDownTimer.cancel();
                    resetCodeButton();
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Shared by the timer's onFinish and the failure path to put the button back to its idle text
     * and state.
     */
    final void resetCodeButton() {
        codeButton.setText("获取验证码");
        codeButton.setEnabled(true);
    }

    private void login() {
        String phone = ViewUtils.getText(phoneInput);
        if (!checkPhone(phone)) {
            return;
        }
        String code = ViewUtils.getText(codeInput);
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            codeInput.requestFocus();
            return;
        }
        // The anchors require the whole code to be exactly six digits, so "12345" or "1234567" is
        // rejected.
        if (!ValidateUtils.matches(code, "^\\d{6}$")) {
            showToast("验证码不是6位数字");
            codeInput.requestFocus();
            return;
        }
        // Disabled while the request is in flight; the callback re-enables it first, whatever the
        // outcome.
        loginButton.setEnabled(false);
        Map<String, String> params = ParamsUtils.newParams();
        params.put("phone", phone);
        params.put("msgcode", code);
        ApiClient.request("/login", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                loginButton.setEnabled(true);
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        // The "data" field holds a JSON string that fastjson parses into a
                        // PushBean. If org.json throws because the field is missing, only the
                        // stack trace is printed and the user stays on this screen.
                        onLoggedIn(response.getSession(), JSON.parseObject(
                                response.getJson().getString("data"), PushBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Same steps as after /reg_v2 (RegisterCallback).
     */
    final void onLoggedIn(String session, PushBean pushBean) {
        // Same steps as after registration: store ids, clear per-user state, reload user info,
        // bind push, then route by lock state.
        FddApplication app = getApp();
        // The staffId preference is taken from the push alias.
        PrefsUtils.getInstance(context).putString("staffId", pushBean.getAlias());
        PrefsUtils.getInstance(context).putString("session", session);
        // Resets per-user state: the binding count goes back to 0, user_cache is emptied and the
        // in-memory user info is nulled before loadUserInfo runs.
        PrefsUtils.getInstance(context).putInt("binding_count", 0);
        PrefsUtils.getInstance(context).putString("user_cache", "");
        app.setUserInfo(null);
        app.loadUserInfo(null);
        app.setLocating(true);
        bindPush(pushBean);
        // If gesture_key in gesture_lock_file is false or absent, lock setup starts with
        // lock_action_key 0 and request code 1, and this screen stays open for the result.
        // Otherwise the app goes straight to PropertyActivity and this screen finishes.
        if (!getSharedPreferences("gesture_lock_file", MODE_PRIVATE).getBoolean("gesture_key", false)) {
            Intent intent = new Intent(context, LockSetupActivity.class);
            intent.putExtra("lock_action_key", 0);
            startActivityForResult(intent, 1);
        } else {
            startActivity(new Intent(context, PropertyActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (lock setup) is handled, whatever its result code. A city_code of 0
        // or less sends the user to the city picker with select_city_action true, which later
        // opens PropertyActivity itself. Either way, this screen finishes.
        if (requestCode == 1) {
            if (PrefsUtils.getInstance(context).getInt("city_code", 0) <= 0) {
                trackEvent("click_select_city");
                Intent intent = new Intent(context, PropertySelectCityActivity.class);
                intent.putExtra("select_city_action", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, PropertyActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Null until the first sendCaptcha, so the check avoids cancelling a timer that was never
        // created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
