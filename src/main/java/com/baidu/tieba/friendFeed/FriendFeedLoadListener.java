/*
 * Handles the network response for a friend-feed page and decides how the adapter and view change.
 * A missing or wrong message type and positive server error codes only show a toast, while
 * negative error codes also put the view into its failed state. A successful page clears the list
 * on a first load and is otherwise appended. The model's timeline is then updated from the
 * adapter.
 */
package com.baidu.tieba.friendFeed;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.friendFeed.data.FriendFeedData;
import com.baidu.tieba.friendFeed.message.ResponseFriendFeedMessage;

class FriendFeedLoadListener extends SocketMessageListener {
    final FriendFeedActivity activity;

    FriendFeedLoadListener(FriendFeedActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override // com.baidu.adp.framework.listener.SocketMessageListener
    public void onMessage(SocketResponsedMessage message) {
        FriendFeedAdapter adapter = this.activity.friendFeedView.getAdapter();
        // Cleared before any check, so it is reset whatever the outcome.
        adapter.setLoadingMore(false);
        this.activity.hideProgress();
        if (message == null || !(message instanceof ResponseFriendFeedMessage)) {
            this.activity.showToast(ResourceIds.string.neterror);
            return;
        }
        ResponseFriendFeedMessage responseMessage = (ResponseFriendFeedMessage) message;
        if (responseMessage.getError() != 0) {
            // A negative code is handled like a network failure. A positive code shows the
            // server's message, or the generic network error text when that message is empty, and
            // leaves the list as it is.
            if (responseMessage.getError() <= 0) {
                adapter.setPendingRefresh(false);
                this.activity.friendFeedView.onLoadFailed();
                adapter.notifyDataSetChanged();
                this.activity.showToast(ResourceIds.string.neterror);
                return;
            }
            String loadResult = null;
            if (StringUtils.isNull(responseMessage.getErrorString())) {
                loadResult = this.activity.getResources().getString(ResourceIds.string.neterror);
            } else {
                loadResult = responseMessage.getErrorString();
            }
            this.activity.showToast(loadResult);
            return;
        }
        FriendFeedData data = responseMessage.getFriendFeedData();
        if (data != null) {
            if (this.activity.isFirstLoad()) {
                adapter.reset(true);
            }
            adapter.setHasMore(data.isHasMore());
            // Only an empty first page with nothing more to load shows the no-data tip, for
            // example a first load with hasMore false and 0 threads. A later page, or any page
            // with hasMore true, is added even when it is empty.
            if (data.isHasMore() || !this.activity.isFirstLoad() || data.getThreadList().size() != 0) {
                adapter.setPendingRefresh(true);
                this.activity.friendFeedView.onLoadSucceeded();
                adapter.addPageData(data);
                // This is read after addPageData, so the timeline reflects the page just appended.
                this.activity.friendFeedModel.setTimeline(adapter.getLastTimeline());
                adapter.notifyDataSetChanged();
                return;
            }
            this.activity.friendFeedView.showNoDataTip(true);
        }
    }
}
