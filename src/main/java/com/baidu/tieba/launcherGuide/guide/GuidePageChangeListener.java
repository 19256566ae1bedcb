/*
 * Tracks dragging from the pager's scroll-state changes and ends the guide when a drag leaves the
 * pager resting exactly on its last page.
 */
package com.baidu.tieba.launcherGuide.guide;

import android.support.v4.view.ViewPager;

/** A swipe on past the last page ends the guide in the main tab. */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewUserGuideActivity activity;
    private boolean dragging;

    GuidePageChangeListener(NewUserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int last = this.activity.getViewPager().getAdapter().getCount() - 1;
        // Clearing dragging before jumpToMainTab means the jump runs only once for that drag.
        if (this.dragging && position == last && positionOffsetPixels == 0) {
            this.dragging = false;
            this.activity.jumpToMainTab();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than dragging, such as idle or settling, clears the flag.
        this.dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
    }
}
