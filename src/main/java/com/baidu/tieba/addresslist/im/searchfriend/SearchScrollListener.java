/*
 * Hides the soft keyboard and clears the header view's focus when the user starts dragging the
 * list.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchFriendActivity activity;

    SearchScrollListener(SearchFriendActivity searchFriendActivity) {
        this.activity = searchFriendActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // 1 is SCROLL_STATE_TOUCH_SCROLL, so flings and the idle state leave the keyboard as it
        // is.
        if (i == 1) {
            this.activity.HidenSoftKeyPad((InputMethodManager) this.activity.getSystemService("input_method"), this.activity.getActivity().getWindow().getDecorView());
            this.activity.headerView.clearFocus();
        }
    }
}
