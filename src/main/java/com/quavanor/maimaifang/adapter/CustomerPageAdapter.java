/*
 * Backs a two-tab pager: purpose customers first, reported customers second, with one fragment
 * instance of each made once in the constructor.
 */
package com.quavanor.maimaifang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavanor.maimaifang.ui.customer.NewCustomerFragment;
import com.quavanor.maimaifang.ui.customer.PurposeCustomerFragment;

import java.util.ArrayList;

public class CustomerPageAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>(); 
	/**
	 * The titles are matched to the fragments by index, so both must keep the same order and
	 * count; asking for a title at position 2 or more throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] titles = new String[]{"意向客户", "报备客户"};
	
	public CustomerPageAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(new PurposeCustomerFragment());
		fragments.add(new NewCustomerFragment());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
