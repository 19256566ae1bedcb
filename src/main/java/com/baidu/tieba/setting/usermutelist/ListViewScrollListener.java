/*
 * Reports to the adapter, and through it the page loader, each time the user stops scrolling at
 * the bottom of the list.
 */
package com.baidu.tieba.setting.usermutelist;

import android.widget.AbsListView;

/** Tells the adapter when the list comes to rest at its last row. */
class ListViewScrollListener implements AbsListView.OnScrollListener {
    private final UserMuteListActivity activity;

    ListViewScrollListener(UserMuteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 rows, stopping with last visible position 19 meets 19 >= 19 and fires. The count
        // check keeps an empty list, where -1 >= -1, from firing.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
            this.activity.adapter.notifyScrollToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
