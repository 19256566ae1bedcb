/*
 * Shows the recommendation list carried by a read reply from the cache package, then sends a new
 * RequestRecommendMessage describing this device's screen. The adapter is filled from the read
 * data before the request is sent, so the list has content while the newer data is fetched.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.tieba.addresslist.im.searchfriend.cache.ResponseRecommendReadMessage;
import com.baidu.tieba.addresslist.im.searchfriend.data.RecommendFriendInfo;

class RecommendReadListener extends CustomMessageListener {
    final SearchFriendActivity activity;

    RecommendReadListener(SearchFriendActivity searchFriendActivity, int i) {
        super(i);
        this.activity = searchFriendActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // The class check drops replies of other types registered under the same id, so only
        // ResponseRecommendReadMessage data reaches the adapter.
        if (customResponsedMessage != null && (customResponsedMessage instanceof ResponseRecommendReadMessage)) {
            RecommendFriendInfo recommendFriendInfo = (RecommendFriendInfo) ((ResponseRecommendReadMessage) customResponsedMessage).getData();
            this.activity.friendAdapter.setData(recommendFriendInfo);
            RequestRecommendMessage requestRecommendMessage = new RequestRecommendMessage();
            // Height and width come from the page activity and density from its display metrics,
            // so the request describes the current device.
            requestRecommendMessage.setHeight(BdUtilHelper.getEquipmentHeight(this.activity.getPageContext().getPageActivity()));
            requestRecommendMessage.setWidth(BdUtilHelper.getEquipmentWidth(this.activity.getPageContext().getPageActivity()));
            requestRecommendMessage.setDpi(this.activity.getResources().getDisplayMetrics().density);
            requestRecommendMessage.setQuality("80");
            this.activity.sendMessage(requestRecommendMessage);
        }
    }
}
