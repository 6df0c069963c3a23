/*
 * Supplies a two-page pager with a store ranking fragment at position 0 and a city ranking
 * fragment at position 1. Both are created once with the adapter and kept in a list that getItem
 * and getCount read.
 */
package com.quavanor.maimaifang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavanor.maimaifang.ui.ranking.RankCityFragment;
import com.quavanor.maimaifang.ui.ranking.RankStoreFragment;

import java.util.ArrayList;

public class RankPageAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();// 存放每个页面的Fragment集合
	private RankStoreFragment storeFragment = new RankStoreFragment();
	private RankCityFragment cityFragment;

	public RankPageAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(storeFragment);
		cityFragment = new RankCityFragment();
		fragments.add(cityFragment);
	}
	/**
	 * Index 1 refreshes the store fragment and 2 the city fragment; any other value does nothing.
	 */
	public void refreshFragment(int index){
		switch (index) {
		case 1:
			storeFragment.refreshState();
			break;
		case 2:
			cityFragment.refreshState();
			break;

		default:
			break;
		}
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}



}
