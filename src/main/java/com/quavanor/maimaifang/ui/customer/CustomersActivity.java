/*
 * Shows the agent's customer lists in a two-page ViewPager under a radio-button tab strip, with
 * search and call buttons. Swiping checks the matching tab here, while tab changes are handled by
 * CustomersRadioListener. As a CountdownCallback, the screen reloads the intention page when a
 * countdown ends. refresh closes the menu and also refreshes the state of the list fragment on the
 * current page.
 */
package com.quavanor.maimaifang.ui.customer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CustomerPageAdapter;
import com.quavanor.maimaifang.ui.base.BaseListFragment;
import com.quavanor.maimaifang.ui.base.BaseSlideWithPathMenuActivity;

/**
 * The agent's customers: intention customers on page 0 and filed customers on page 1.
 */
public class CustomersActivity extends BaseSlideWithPathMenuActivity implements CountdownCallback {

    ViewPager viewPager;
    private CustomerPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        // This is set inside getLayoutId because the base attaches the menu, which reads
        // menuIndex, from setContentView; the value 2 highlights the third row.
        menuIndex = 2;
        return R.layout.customers_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("我的客户");
    }

    @Override
    public void initViews() {
        super.initViews();
        View searchView = ViewUtils.findView(this, R.id.customers_search);
        searchView.setOnClickListener(this);
        RadioGroup tabGroup = ViewUtils.findView(this, R.id.customers_tabs);
        tabGroup.setOnCheckedChangeListener(new CustomersRadioListener(this));
        final RadioButton leftButton = ViewUtils.findView(this, R.id.rbtnLeft);
        final RadioButton rightButton = ViewUtils.findView(this, R.id.rbtnRight);
        viewPager = ViewUtils.findView(this, R.id.vpMain);
        pageAdapter = new CustomerPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // Keeps the tabs in step with swipes: position 0 checks the left button, and any other
        // page checks the right one.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leftButton.setChecked(true);
                } else {
                    rightButton.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.imgTel:
                // Each call button carries the phone number in its view tag.
                confirmCall((String) v.getTag());
                break;
            case R.id.customers_search:
                startActivity(new Intent(context, SearchCustomerActivity.class));
                break;
        }
    }

    /**
     * A filed customer sent to a viewing or recommended becomes an intention customer, so the
     * intention page is reloaded.
     */
    @Override
    public void onCountdownFinished() {
        PurposeCustomerFragment purpose = (PurposeCustomerFragment) pageAdapter.getItem(0);
        // getView is null while the fragment has no view, before it is created or after it is
        // destroyed, and the reload is skipped then.
        if (purpose.getView() != null) {
            purpose.reload();
        }
    }

    @Override
    public void refresh() {
        // super closes the menu; after that, the fragment at the pager's current position has its
        // state refreshed.
        super.refresh();
        ((BaseListFragment<?>) pageAdapter.getItem(viewPager.getCurrentItem())).refreshState();
    }
}
