/*
 * Opens a screen titled 我的好友 with the user_account_layout resource; beyond the base class setup it
 * loads no data and handles no clicks.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * 我的好友界面
 */
public class UserFriendActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_account_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("我的好友");
    }
    
    @Override
    public void initViews() {
        super.initViews();
    }
    
    
    @Override
    public void onClickListener(View v) {
    }
}
