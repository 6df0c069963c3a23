/*
 * Settings screen whose rows open help, feedback, about and download screens through one click
 * handler, and whose two switches stay in step with stored state. The saving-mode box mirrors the
 * application's Wi-Fi mode flag. The push box mirrors the "push_key" preference and resumes or
 * stops JPush delivery. Each box gets its stored state before its listener is attached, so
 * restoring it writes nothing back.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.settings.APPDownloadActivity;
import com.quavanor.maimaifang.ui.settings.AboutUsActivity;
import com.quavanor.maimaifang.ui.settings.FeedBackActivity;
import com.quavanor.maimaifang.ui.settings.QuestionActivity;
import com.quavanor.maimaifang.ui.settings.QuestionWebActivity;

/**
 * Settings: help, feedback, about, download, and the saving-mode and push switches.
 */
public class UserSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox wifiModeBox;
    private CheckBox pushBox;

    @Override
    public int getLayoutId() {
        return R.layout.user_setting_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("设置");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Each row sends its clicks to onClickListener; an id added here needs a matching case
        // there, or its click does nothing.
        int[] rows = {R.id.setting_question, R.id.setting_question_web, R.id.setting_feedback,
                R.id.setting_about, R.id.setting_download};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        wifiModeBox = ViewUtils.findView(this, R.id.setting_wifi_mode);
        // Set before the listener below is attached, so this initial state does not fire
        // onCheckedChanged.
        wifiModeBox.setChecked(getApp().isWifiMode());
        wifiModeBox.setOnCheckedChangeListener(this);
        pushBox = ViewUtils.findView(this, R.id.setting_push);
        // Push shows as off when the preference has never been written.
        pushBox.setChecked(PrefsUtils.getInstance(context).getBoolean("push_key", false));
        pushBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only these two boxes use this listener, so any other button here is the push box.
        if (button == wifiModeBox) {
            getApp().setWifiMode(checked);
        } else {
            // Stores the choice that initViews reads back, then resumes or stops push delivery to
            // match it.
            PrefsUtils.getInstance(context).putBoolean("push_key", checked);
            if (checked) {
                JPushInterface.resumePush(getApplicationContext());
            } else {
                JPushInterface.stopPush(getApplicationContext());
            }
        }
    }

    @Override
    public void onClickListener(View v) {
        // Stays null for an id with no case, so no activity is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.setting_question:
                intent = new Intent(context, QuestionActivity.class);
                break;
            case R.id.setting_question_web:
                intent = new Intent(context, QuestionWebActivity.class);
                break;
            case R.id.setting_feedback:
                intent = new Intent(context, FeedBackActivity.class);
                break;
            case R.id.setting_about:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case R.id.setting_download:
                intent = new Intent(context, APPDownloadActivity.class);
                // The download screen gets its page address under the "app_download" extra.
                intent.putExtra("app_download", "http://app.example/sharePage/renrenShare.html");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
