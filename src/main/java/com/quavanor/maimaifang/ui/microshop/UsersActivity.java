/*
 * Lists the check-in users of one project, taking everything from the intent. The title comes from
 * pname, and the rows are parsed by fastjson from the users JSON extra into CheckinUserBean items.
 * Phone taps are routed through onClickListener to confirmCall.
 */
package com.quavanor.maimaifang.ui.microshop;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CheckInUserAdapter;
import com.quavanor.maimaifang.bean.CheckinUserBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * The users checked in to one micro-shop project; tapping a phone number offers a call.
 */
public class UsersActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.microshop_users_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText(getIntent().getStringExtra("pname"));
    }

    @Override
    public void initViews() {
        super.initViews();
        CheckInUserAdapter adapter = new CheckInUserAdapter(this);
        adapter.initItems(JSON.parseArray(getIntent().getStringExtra("users"), CheckinUserBean.class));
        ListView listView = ViewUtils.findView(this, R.id.users_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClickListener(View v) {
        if (v.getId() == R.id.txt_phone) {
            // The number to call is read from the tapped view's tag.
            confirmCall((String) v.getTag());
        }
    }
}
