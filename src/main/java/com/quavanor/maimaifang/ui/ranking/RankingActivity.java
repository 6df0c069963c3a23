/*
 * Hosts the two ranking lists in a ViewPager with a store tab and a city tab, and holds the cityId
 * that both fragments read when they build requests. Tabs and pages stay in step: selecting a page
 * checks its tab button, and checking a tab moves the pager and asks RankPageAdapter to refresh
 * fragment 1 (store) or 2 (city). The city comes from saved preferences at start. It can be
 * changed through PropertySelectCityActivity, whose result updates cityId and refreshes the
 * fragment of whichever tab is checked.
 */
package com.quavanor.maimaifang.ui.ranking;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quavanor.core.util.AppUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.RankPageAdapter;
import com.quavanor.maimaifang.ui.base.BaseSlideWithPathMenuActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;

public class RankingActivity extends BaseSlideWithPathMenuActivity {

    ViewPager viewPager;
    RankPageAdapter pageAdapter;
    private RadioGroup tabGroup;

    RadioButton storeTabButton;
    RadioButton cityTabButton;
    /**
     * Public because both ranking fragments read it directly when building requests.
     */
    public String cityId;

    private TextView cityNameView;
    private View rightLayout;
    private String cityName;



    @Override
    public int getLayoutId() {
        menuIndex = 0;
        return R.layout.ranking_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        rightLayout = findViewById(R.id.imgRightLayout);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        cityNameView = (TextView) findViewById(R.id.txtCity);


        tabGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.rbtnLeft:
                        trackEvent("click_store_list");
                        viewPager.setCurrentItem(0);
                        // Fragment numbers 1 and 2 match the store page at pager position 0 and
                        // the city page at position 1.
                        pageAdapter.refreshFragment(1);
                        break;
                    case R.id.rbtnRight:
                        trackEvent("click_city_list");
                        viewPager.setCurrentItem(1);
                        pageAdapter.refreshFragment(2);
                        break;
                    default:
                        break;
                }
            }
        });

        storeTabButton = (RadioButton) findViewById(R.id.rbtnLeft);
        cityTabButton = (RadioButton) findViewById(R.id.rbtnRight);

        // Falls back to a built-in default city name when no name has been saved.
        String savedCityName = PrefsUtils.getInstance(context).getString("city", "上海");
        cityNameView.setText(savedCityName);
        // The int is turned into a string by concatenation, so an absent city code becomes "-1"
        // even though the name shown may be the default.
        cityId = "" + PrefsUtils.getInstance(context).getInt("city_code", -1);

        viewPager = (ViewPager) findViewById(R.id.vpMain);
        pageAdapter = new RankPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Checking a tab that was not yet checked fires the tab group's listener,
                    // which sets the same page again and refreshes that fragment. Both branches
                    // set the same touch mode.
                    storeTabButton.setChecked(true);
                    getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                } else {
                    cityTabButton.setChecked(true);
                    getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the store page at position 0.
        viewPager.setCurrentItem(0);

        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 550 is handled, and requestCode is not checked. Any child activity that
        // returns 550 with cityId and cityName extras therefore changes the city.
        switch (resultCode) {
            // 选择城市后返回
            case 550:
                cityId = data.getStringExtra("cityId");
                cityName = data.getStringExtra("cityName");
                cityNameView.setText(cityName);
                // Only the list whose tab is checked is refreshed now; the other is refreshed with
                // the new cityId when its tab is next selected.
                if (storeTabButton.isChecked()){
                    pageAdapter.refreshFragment(1);
                }else if (cityTabButton.isChecked()){
                    pageAdapter.refreshFragment(2);

                }
                break;
        }
    }

    @Override
    public void onClickListener(View v) {
        // Without a network connection this shows a toast and ignores the click.
        if (hasNoNetwork()) { return; }


            switch (v.getId()) {
                case R.id.imgRightLayout:
                    //跳转主选择城市
                    trackEvent("click_select_city");
                    // Request code 100 goes out, but onActivityResult decides by the result code
                    // alone.
                    startActivityForResult(new Intent(context, PropertySelectCityActivity.class), 100);
                    break;


        }
    }

    private boolean hasNoNetwork() {
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, "亲，网络不给力哟，请先检查你的网络");
            return true;
        }
        return false;
    }
}
