/*
 * When a friend request is reported for a user, marks that user as requested in the recommendation
 * adapter and writes the adapter's rebuilt result through a RequestRecommendWriteMessage.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.data.FriendRequestData;
import com.baidu.tieba.addresslist.im.searchfriend.cache.RequestRecommendWriteMessage;

class UserSelectListener extends CustomMessageListener {
    final SearchFriendActivity activity;

    UserSelectListener(SearchFriendActivity searchFriendActivity, int i) {
        super(i);
        this.activity = searchFriendActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof FriendRequestData)) {
            FriendRequestData data = (FriendRequestData) customResponsedMessage.getData();
            // Both user id and user name must be non-empty; a request missing either changes
            // nothing.
            if (!TextUtils.isEmpty(data.userId) && !TextUtils.isEmpty(data.userName)) {
                this.activity.friendAdapter.markRequested(data.userId, data.userName);
                // The write comes after the mark, so the result is built once the user is marked.
                this.activity.sendMessage(new RequestRecommendWriteMessage(this.activity.friendAdapter.buildResult()));
            }
        }
    }
}
