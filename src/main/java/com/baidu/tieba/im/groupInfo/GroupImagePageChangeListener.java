/*
 * Keeps the group image viewer's current index in step with the pager. It also records which image
 * URLs count as viewed, using the activity's index, URL list and view-time stamp.
 */
package com.baidu.tieba.im.groupInfo;

import android.support.v4.view.ViewPager;

class GroupImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupImageActivity activity;

    GroupImagePageChangeListener(GroupImageActivity groupImageActivity) {
        this.activity = groupImageActivity;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int position) {
        // The previous index is passed before mIndex is overwritten, so markImageViewed gets both
        // the page left and the page entered.
        this.activity.markImageViewed(this.activity.mIndex, position);
        this.activity.mIndex = position;
        this.activity.updateTitle();
    }

    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state. lastViewTime is compared with System.nanoTime, so
        // 300000000 is 300 ms; for example, a drag 0.5 s after lastViewTime marks the current URL.
        // The size check prevents an out-of-range get.
        if (state == 1 && System.nanoTime() - this.activity.lastViewTime > 300000000 && this.activity.imageUrls != null && this.activity.mIndex < this.activity.imageUrls.size()) {
            this.activity.viewedImages.put((String) this.activity.imageUrls.get(this.activity.mIndex), true);
        }
    }
}
