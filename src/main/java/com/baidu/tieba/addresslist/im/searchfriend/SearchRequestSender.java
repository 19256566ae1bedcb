/*
 * Turns each search string from the header into an HTTP message with command 1001521 and a
 * search_key parameter, sent through the activity.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.message.HttpMessage;

class SearchRequestSender implements SearchHeader.SearchListener {
    final SearchFriendActivity activity;

    SearchRequestSender(SearchFriendActivity searchFriendActivity) {
        this.activity = searchFriendActivity;
    }

    @Override
    public void onSearch(String content) {
        HttpMessage httpMessage = new HttpMessage(1001521);
        httpMessage.addParam("search_key", content);
        this.activity.sendMessage(httpMessage);
    }
}
