/*
 * Receives scroll-out events from the group image pager and ignores them, since onScrollOut has an
 * empty body.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.core.view.BaseViewPager;

class GroupImageViewPagerListener implements BaseViewPager.OnScrollOutListener {
    final GroupImageActivity activity;

    GroupImageViewPagerListener(GroupImageActivity groupImageActivity) {
        this.activity = groupImageActivity;
    }

    public void onScrollOut(int position) {
    }
}
