/*
 * Listens to the feed's scroll state. Only a change to SCROLL_STATE_TOUCH_SCROLL while the editor
 * is visible hides the keyboard and the editor; fling and idle changes leave it open.
 */
package com.baidu.tieba.friendFeed;

import android.widget.AbsListView;

/** Closes the reply editor when the user starts scrolling the feed. */
class ScrollListener implements AbsListView.OnScrollListener {
    final FriendFeedActivity activity;

    ScrollListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && this.activity.friendFeedView.getEditorView().isVisible()) {
            this.activity.friendFeedView.hideInput();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
