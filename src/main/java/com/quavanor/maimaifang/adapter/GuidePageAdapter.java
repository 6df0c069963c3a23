/*
 * Pages a fixed list of prepared views, adding each page view to the pager when shown and removing
 * it when dropped.
 */
package com.quavanor.maimaifang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

	// 界面列表
	private List<View> pages;

	/**
	 * Must be called before the pager asks for a count, or getCount throws NullPointerException on
	 * the null list.
	 */
	public void setPages(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		// The page view itself is the key object, which is why isViewFromObject compares the view
		// with it.
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
