/*
 * Registration screen that collects a phone number, a Chinese name, a six-digit captcha and
 * agreement to the terms. The get-code button either requests an SMS captcha straight away or,
 * once canSelectCode is true, offers a voice/SMS choice dialog. Each SMS request starts a
 * countdown timer, which the captcha callbacks end through finishCountDown when a request fails.
 * Register disables its button, validates the input and posts to /reg_v2. RegisterCallback
 * re-enables the button and routes to gesture setup, which comes back here with request code 1.
 * The helper listener classes share package-private fields such as app, phoneCode, countdown and
 * registerButton.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.core.util.ValidateUtils;
import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.dialog.HttpResultDialog;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;

import java.util.Map;
import java.util.Timer;

public class RegisterActivity extends BaseActivity {
    /**
     * Assigned in initViews; RegisterCallback uses it to reset and reload user info after a
     * successful registration.
     */
    FddApplication app;
    EditText phoneInput;
    EditText nameInput;
    private EditText codeInput;
    Button codeButton;
    Button registerButton;
    private TextView agreementView;
    private CheckBox agreeCheckBox;
    /**
     * Holds the "data" string from a successful SMS captcha response, written by
     * SmsCaptchaCallback.
     */
    String phoneCode;
    private Timer countDownTimer;
    private CountDownTask countDownTask;
    /**
     * While false, the get-code button sends an SMS captcha directly; when true, it shows the
     * voice/SMS choice dialog instead.
     */
    boolean canSelectCode = false;

    /**
     * One watcher instance is shared by the phone and name inputs.
     */
    private TextWatcher textWatcher = new RegisterTextWatcher(this);

    private View.OnClickListener clickListener = new AgreementClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new AgreeCheckedChangeListener(this);


    private RequestListener codeListener = new SmsCaptchaCallback(this);

    private RequestListener registerListener = new RegisterCallback(this);

    /**
     * Dismisses any earlier "register" dialog owned by this activity, so only one error dialog
     * shows at a time. Showing is skipped when stopped, because committing a fragment transaction
     * after the state is saved throws.
     */
    void showErrorDialog(HttpResponse resultInfo) {
        DialogFragment prev = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("register");
        if (prev != null && prev.getActivity() == this) {
            prev.dismiss();
        }

        HttpResultDialog httpResultDialog = new HttpResultDialog();
        httpResultDialog.setDialogListener(new ErrorDialogListener(httpResultDialog));

        Bundle bundle = HttpResultDialog.buildArgs(
                resultInfo.getMessage(), "确定");
        httpResultDialog.setArguments(bundle);
        if (!stopped) {
            httpResultDialog.show(getSupportFragmentManager(), "register");
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and focuses its field: phone empty,
     * phone format, name empty, name not Chinese. After those come the captcha, checked only when
     * requestCaptcha is true (that is, from register()), then the agreement box. The captcha must
     * match exactly six digits, so "12345" and "1234567" fail and "123456" passes. Returns true
     * only when every check passes.
     */
    private boolean validateInput(boolean requestCaptcha,String phone) {
        boolean pass = false;
        if (TextUtils.isEmpty(phone)) {
            ViewUtils.showToast(this, "请先输入你的手机号");
            phoneInput.requestFocus();
        } else if (!ValidateUtils.isPhone(phone)) {
            ViewUtils.showToast(this, "手机号格式不正确");
            phoneInput.requestFocus();
        } else if (TextUtils.isEmpty(ViewUtils.getText(nameInput))) {
            ViewUtils.showToast(this, "请先输入你的姓名");
            nameInput.requestFocus();
        } else if (!ValidateUtils.isChinese(ViewUtils.getText(nameInput))) {
            nameInput.requestFocus();
            ViewUtils.showToast(this, "姓名为中文");
        } else {
            if (requestCaptcha) {
                String code = ViewUtils.getText(codeInput);
                if (TextUtils.isEmpty(code)) {
                    ViewUtils.showToast(context, "请输入验证码");
                    codeInput.requestFocus();
                    return pass;
                }
                if (!ValidateUtils.matches(code, "^\\d{6}$")) {
                    ViewUtils.showToast(context, "验证码不是6位数字");
                    codeInput.requestFocus();
                    return pass;
                }
            }
            if (!agreeCheckBox.isChecked()) {
                ViewUtils.showToast(this, "请同意注册协议");
            } else {
                pass = true;
            }
        }
        return pass;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleText.setText("注册");
        app = getApp();
        phoneInput = ViewUtils.findView(this, R.id.register_phone);
        nameInput = ViewUtils.findView(this, R.id.register_name);
        codeInput = ViewUtils.findView(this, R.id.register_code);
        codeButton = ViewUtils.findView(this, R.id.register_get_code);
        registerButton = ViewUtils.findView(this, R.id.register);
        // The register button starts disabled and greyed out (0xffcccccc is opaque light grey).
        registerButton.setEnabled(false);
        registerButton.setTextColor(0xffcccccc);
        agreementView = ViewUtils.findView(this, R.id.regXieYi);//用户协议
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        agreementView.setOnClickListener(clickListener);
        agreeCheckBox = ViewUtils.findView(this, R.id.isAgree);

        codeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(textWatcher);
        nameInput.addTextChangedListener(textWatcher);
        agreeCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Request code 1 is the one RegisterCallback uses to launch LockSetupActivity. Any result code
     * leads onward: to the city picker if no positive city_code is stored, otherwise to
     * PropertyActivity. The activity finishes in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("===requestCode=="+requestCode);
        if(requestCode==1){
            int cityCode = PrefsUtils.getInstance(context).getInt("city_code", 0);
            if(cityCode<=0){
                trackEvent("click_select_city");
                Intent intent=new Intent();
                intent.putExtra("select_city_action",true);
                intent.setClass(context, PropertySelectCityActivity.class);
                startActivity(intent);
                finish();
            }else {
                startActivity(new Intent(context, PropertyActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.register_get_code:
                trackEvent("click_code");
                if(canSelectCode){
                    showCodeSelectDialog();
                }else {
                    sendCaptcha();
                }
                break;
            case R.id.register:
                trackEvent("click_complete_register");
                // Disabling the button first blocks double submits. It is re-enabled either when
                // validation fails or by RegisterCallback after the response.
                registerButton.setEnabled(false);
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Validates without the captcha check. The countdown starts before the request is sent, and
     * SmsCaptchaCallback stops it if the request fails.
     */
    final void sendCaptcha() {
        String phone = phoneInput.getText().toString().trim();
        if (validateInput(false,phone)) {
            startCountDown();
            Map<String, String> params = ParamsUtils.newParams();
            params.put("phone", phone);
            ApiClient.request("/get_reg_captcha", params, codeListener);
        }
    }

    /**
     * On validation failure the button disabled in onClickListener is turned back on here; on
     * success it stays off until RegisterCallback runs.
     */
    private void register() {
        String phone = phoneInput.getText().toString().trim();
        if (validateInput(true,phone)) {
            Map<String, String> params = ParamsUtils.newParams();
            params.put("phone", phone);
            params.put("msgcode", ViewUtils.getText(codeInput));
            params.put("name", ViewUtils.getText(nameInput));
            ApiClient.request("/reg_v2", params, registerListener);
        }else {
            registerButton.setEnabled(true);
        }
    }

    /**
     * Starts at 60; finishCountDown forces it to 0.
     */
    int countdown = 60;
    Handler handler = new CountDownHandler(this);

    private void startCountDown() {
        countDownTimer = new Timer();
        countDownTask = new CountDownTask(this);
        // 第一个参数指你要运行的程序，第二个指程序开始到运行经过的时间，第三个是指每次间隔的时间
        countDownTimer.schedule(countDownTask, 100, 1000);
    }

    /**
     * Timers are cancelled before countdown is zeroed so that no pending tick can overwrite it.
     * The what=1 message hands the UI update to the handler on the main thread.
     */
    final void finishCountDown() {
        cancelTimers();
        countdown = 0;
        Message message = new Message(); //发送消息
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimers();
    }

    /**
     * Safe to call repeatedly, for example from finishCountDown and then onDestroy, because each
     * field is nulled after it is cancelled.
     */
    final void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }

    }

    /**
     * Any previous "code" dialog belonging to this activity is dismissed first. The dialog offers
     * voice and SMS buttons, and CodeSelectDialogListener acts on the choice.
     */
    private void showCodeSelectDialog() {
        // 点击弹出对话框
        DialogFragment prev = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("code");
        if (prev != null && prev.getActivity() == this) {
            prev.dismiss();
        }
        LogUtil.d("====showCodeSelect===");
        HttpResultDialog httpResultDialog = new HttpResultDialog(R.style.httpDialog);

        httpResultDialog.setDialogListener(new CodeSelectDialogListener(this, httpResultDialog));

        Bundle bundle = HttpResultDialog.buildArgs(
                "收不到短信？\n试试全新语音播报验证码",
                "语音获取", false,"短信获取");
        httpResultDialog.setArguments(bundle);
        httpResultDialog.show(getSupportFragmentManager(), "code");
    }

    private RequestListener voiceCodeListener = new VoiceCaptchaCallback(this);

    /**
     * Unlike sendCaptcha, this neither validates the phone nor starts a countdown. The extra
     * "action" parameter is set to "1". On failure VoiceCaptchaCallback still calls
     * finishCountDown, which copes with null timers.
     */
    public void requestVoiceCaptcha() {
        String phone = phoneInput.getText().toString().trim();
        Map<String, String> params = ParamsUtils.newParams();
        params.put("phone", phone);
        params.put("action", "1");

        ApiClient.request("/get_phone_captcha", params, voiceCodeListener);
    }
}
