/*
 * Handles the socket reply for command 304106: on success it shows the recommendation list and
 * passes the same object to a RequestRecommendWriteMessage; on failure it shows a toast.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.addresslist.im.searchfriend.cache.RequestRecommendWriteMessage;
import com.baidu.tieba.addresslist.im.searchfriend.data.RecommendFriendInfo;

class RecommendSocketListener extends SocketMessageListener {
    final SearchFriendActivity activity;

    RecommendSocketListener(SearchFriendActivity searchFriendActivity, int i) {
        super(i);
        this.activity = searchFriendActivity;
    }

    @Override
    public void onMessage(SocketResponsedMessage socketResponsedMessage) {
        // Replies with any other command are ignored even if delivered to this listener.
        if (socketResponsedMessage != null && socketResponsedMessage.getCmd() == 304106) {
            // A reply with the right command but an error, or of another class, falls through to
            // the toast below.
            if (!socketResponsedMessage.hasError() && (socketResponsedMessage instanceof ResponsedRecommendMessage)) {
                RecommendFriendInfo recommendFriendInfo = ((ResponsedRecommendMessage) socketResponsedMessage).getRecommendFriendInfo();
                this.activity.friendAdapter.setData(recommendFriendInfo);
                // The object that feeds the adapter is the one handed to the write message, so
                // what is shown and what is written match.
                this.activity.sendMessage(new RequestRecommendWriteMessage(recommendFriendInfo));
                return;
            }
            // The reply's own error text is preferred; when it carries none, the generic
            // network-error string is shown.
            String string = StringUtils.isNull(socketResponsedMessage.getErrorString()) ? this.activity.getResources().getString(ResourceIds.string.neterror) : socketResponsedMessage.getErrorString();
            SearchFriendActivity searchFriendActivity = this.activity;
            searchFriendActivity.showToast(string, false);
        }
    }
}
