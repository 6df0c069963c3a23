/*
 * An underline page indicator that also switches a sliding menu's touch mode as pages change: the
 * first page lets the menu be dragged open from anywhere, later pages only from the edge.
 * setSlidmenu must be called before any page is selected, because onPageSelected uses the menu
 * without a check.
 */
package com.quavanor.core.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.quavanor.maimaifang.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator
{
	/**
	 * Set through setSlidmenu and read on every page selection.
	 */
	private SlidingMenu slidingMenu;
	
	public UnderlinePageIndicatorEx(Context context)
	{
		super(context, null);
	}
	
	public UnderlinePageIndicatorEx(Context context, AttributeSet attrs)
	{
		super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
	}
	
	public UnderlinePageIndicatorEx(Context context,
			AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// 第一页允许全屏滑出菜单，其他页只允许从边缘滑出
		if(position == 0)
		{
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
		else
		{
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		super.onPageSelected(position);
	}
	
	public void setSlidmenu(SlidingMenu slidingMenu)
	{
		this.slidingMenu = slidingMenu;
	}
	
	@Override
	public void setViewPager(final ViewPager viewPager) 
	{
		// Attaching the same pager again does nothing. A pager must be non-null and already have
		// an adapter.
		if (mViewPager == viewPager) 
		{
			return;
		}
		if (viewPager.getAdapter() == null) 
		{
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		mViewPager = viewPager;
		invalidate();
		// The rest of the attachment is posted to this view's message queue, so it runs on the UI
		// thread after this call returns.
		post(new ViewPagerAttachRunnable(this));
	}

}
