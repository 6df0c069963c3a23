package com.quavanor.core.widget.viewpagerindicator;

/**
 * Posted by UnderlinePageIndicatorEx.setViewPager: makes the indicator the pager's page listener,
 * so its onPageSelected runs.
 */
class ViewPagerAttachRunnable implements Runnable {
    final UnderlinePageIndicatorEx indicator;

    ViewPagerAttachRunnable(UnderlinePageIndicatorEx indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        // mViewPager is read when this runs, not when it is posted; it must still be non-null
        // then.
        indicator.mViewPager.setOnPageChangeListener(indicator);
    }
}
