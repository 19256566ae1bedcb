/*
 * Helps the activity with the feed list: setSkinType paints the list's background, and
 * onScrollToBottom makes the footer row look like a loading row.
 */
package com.baidu.tieba.friendFeed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * Keeps the feed list in the skin, and when the list is scrolled to its end while more threads
 * can come, shows the footer row as loading.
 */
class ThreadScrollHelper {
    final FriendFeedActivity activity;
    private final Context context;
    private final BdListView listView;

    ThreadScrollHelper(FriendFeedActivity activity, Context context, BdListView listView) {
        this.activity = activity;
        this.context = context;
        this.listView = listView;
    }

    /**
     * The skinType argument is not read here.
     */
    void setSkinType(int skinType) {
        SkinManager.setBackgroundColor(this.listView, R.color.cp_bg_line_c);
    }

    void onScrollToBottom() {
        FriendFeedAdapter adapter = this.activity.friendFeedView.getAdapter();
        // The last child on screen, or null when the list shows no rows: with childCount 0 this
        // asks for child -1, and getChildAt returns null for that.
        View last = this.listView.getChildAt(this.listView.getChildCount() - 1);
        // Acts only when more threads can come, no load is running and the last visible row is the
        // footer, found by the holder in its tag; otherwise nothing changes.
        if (adapter.getHasMore() && !adapter.getIsLoadingMore() && last != null && last.getTag() instanceof FriendFeedAdapter.FootViewHolder) {
            FriendFeedAdapter.FootViewHolder footer = (FriendFeedAdapter.FootViewHolder) last.getTag();
            // Only the footer's look changes; no load is started from this method.
            footer.moreProgress.setVisibility(View.VISIBLE);
            footer.moreTitleText.setText(this.context.getString(R.string.friendfeed_list_more));
        }
    }
}
