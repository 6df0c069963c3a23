package com.quavanor.maimaifang.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.AppUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * Shows the app version name, prefixed with "V".
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.about_us_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleView.setText("关于我们");
    }


    @Override
    public void initView() {
        super.initView();

        TextView aboutUsTextView = (TextView) findViewById(R.id.current_version);
        aboutUsTextView.setText("当前版本：V"+AppUtils.getVersionName(activityContext));
    }

    @Override
    public void onClickListener(View v) {
    }
}
