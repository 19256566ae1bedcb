/*
 * Mirrors the pager's selection into the activity's currentIndex. Scrolling and scroll-state
 * callbacks are ignored.
 */
package cn.peldarel.baobao.sdk;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index of the picture shown in the list.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MatcherActivity activity;

    PageChangeListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called once a page becomes the selected one, not on every step of a drag.
        this.activity.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
