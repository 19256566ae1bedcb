/*
 * Handles a tap on the list footer by starting a load of more threads. It does this only when the
 * adapter says more exist and no load is running; it then shows the footer's progress bar and
 * loading text and calls the activity's loadMore.
 */
package com.baidu.tieba.friendFeed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tieba.R;

class FootClickListener implements View.OnClickListener {
    final FriendFeedAdapter adapter;

    FootClickListener(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.adapter.hasMore && !this.adapter.isLoadingMore) {
            // The flag is set before loadMore so repeated taps cannot start a second load; this
            // class never clears it, so only the adapter's setLoadingMore resets it.
            this.adapter.isLoadingMore = true;
            ((ProgressBar) view.findViewById(R.id.more_progress)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.more_title)).setText(R.string.friendfeed_list_more);
            this.adapter.activity.loadMore();
        }
    }
}
