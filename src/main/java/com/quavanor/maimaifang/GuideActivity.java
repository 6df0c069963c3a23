/*
 * Shows a four-page onboarding pager with a dot indicator. Each page has its own login button, and
 * all four buttons share one listener that opens login and closes this screen.
 */
package com.quavanor.maimaifang;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavanor.maimaifang.adapter.GuidePageAdapter;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	ViewPager viewPager;
	CirclePageIndicator pageIndicator;

	@Override
	public int getLayoutId() {
		return R.layout.guide_layout;
	}

	/**
	 * Created with the activity, so it already exists when initViews wires it to the buttons.
	 */
	private View.OnClickListener clickListener = new GuideLoginClickListener(this);

	@Override
	public void initViews() {
		super.initViews();

		viewPager = (ViewPager) findViewById(R.id.vpPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.cpiIndicator);

		List<View> list = new ArrayList<View>();

		View layout = getLayoutInflater().inflate(R.layout.guide_item_1, null);
		list.add(layout);
		layout.findViewById(R.id.btn_login1).setOnClickListener(clickListener);

		layout = getLayoutInflater().inflate(R.layout.guide_item_2, null);
		list.add(layout);
		layout.findViewById(R.id.btn_login2).setOnClickListener(clickListener);

		layout = getLayoutInflater().inflate(R.layout.guide_item_3, null);
		list.add(layout);
		layout.findViewById(R.id.btn_login3).setOnClickListener(clickListener);

		layout = getLayoutInflater().inflate(R.layout.guide_item_4, null);
		list.add(layout);
		layout.findViewById(R.id.btn_login4).setOnClickListener(clickListener);

		GuidePageAdapter guideAdapter = new GuidePageAdapter();
		guideAdapter.setPages(list);

		viewPager.setAdapter(guideAdapter);
		// The adapter must be set first, because the indicator's setViewPager rejects a pager
		// without one.
		pageIndicator.setViewPager(viewPager);
	}

	/**
	 * Button clicks go to clickListener instead, so this hook does nothing.
	 */
	@Override
	public void onClickListener(View v) {
	}

}
