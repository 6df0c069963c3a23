/*
 * Shows a fixed about screen: a title and a line giving the app's current version name, read
 * through AppUtils.
 */
package com.quavanor.maimaifang.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.AppUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.about_us_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("关于我们");
    }


    @Override
    public void initViews() {
        super.initViews();

        TextView aboutUsTextView = (TextView) findViewById(R.id.current_version);
        // The version name follows a literal label and a V, so a version name of 2.1 appears as
        // the label followed by V2.1.
        aboutUsTextView.setText("当前版本：V"+AppUtils.getVersionName(context));
    }

    @Override
    public void onClickListener(View v) {
    }
}
