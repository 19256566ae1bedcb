/*
 * Routes clicks on buttons inside a friend-feed item back to the owning activity. A reply-button
 * click with both views present measures where the clicked area ends and passes the thread, its
 * position and that offset to the activity's bindThread. A praise-button click records the thread
 * and starts a praise request through the like model. The activity's pendingFlag lets only one
 * praise request run at a time.
 */
package com.baidu.tieba.friendFeed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;

class FriendFeedAdapterCallback implements FriendFeedAdapter.OnItemChildClickListener {
    final FriendFeedActivity activity;

    FriendFeedAdapterCallback(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.tieba.friendFeed.FriendFeedAdapter.OnItemChildClickListener
    public void onItemAction(int resId, int position, View listView, View view, FriendFeedThreadData threadData) {
        if (resId != this.activity.friendFeedView.getAdapter().getReplyBtnId() || view == null || listView == null) {
            if (resId == this.activity.friendFeedView.getAdapter().getPraiseBtnId()) {
                this.activity.praisingThread = threadData;
                // The flag stays set until the praise callback clears it on success or error, so
                // praise taps made while a request is running are dropped.
                if (!this.activity.pendingFlag) {
                    this.activity.pendingFlag = true;
                    // A thread with no praise data is sent as not liked (0).
                    int isLike = threadData.getPraise() == null ? 0 : threadData.getPraise().getIsLike();
                    this.activity.likeModel.doPraise(threadData.getFirst_post_id(), threadData.getTid(), isLike, "friendfeed");
                    return;
                }
                return;
            }
            this.activity.friendFeedView.getAdapter().getMoreAbstractId();
            return;
        }
        // Bottom edge of the clicked view, measured in the coordinates of its parent item
        Rect r = new Rect();
        listView.getDrawingRect(r);
        ((ViewGroup) view).offsetDescendantRectToMyCoords(listView, r);
        int posY = r.bottom;
        this.activity.bindThread(position, threadData, posY);
    }
}
