/*
 * Handles the HTTP reply to the friend search, command 1001521, the id SearchRequestSender sends.
 * It re-enables the search button, checks status, error code and result, and on success forwards
 * the first matched user as a CustomMessage with id 2001272. Each failure path shows a toast and
 * returns.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.coreExtra.search.ResponseSearchFriendMessage;
import com.baidu.tbadk.data.SearchFriendResult;
import com.baidu.tieba.ResourceIds;

import java.util.List;

class SearchHttpListener extends HttpMessageListener {
    final SearchFriendActivity activity;

    SearchHttpListener(SearchFriendActivity searchFriendActivity, int i) {
        super(i);
        this.activity = searchFriendActivity;
    }

    @Override
    public void onMessage(HttpResponsedMessage httpResponsedMessage) {
        ResponseSearchFriendMessage responseSearchFriendMessage;
        if (httpResponsedMessage != null && httpResponsedMessage.getCmd() == 1001521) {
            // Done before any check, so failed searches also let the user search again.
            this.activity.searchHeader.setSearchEnabled(true);
            int statusCode = httpResponsedMessage.getStatusCode();
            int error = httpResponsedMessage.getError();
            if ((httpResponsedMessage instanceof ResponseSearchFriendMessage) && (responseSearchFriendMessage = (ResponseSearchFriendMessage) httpResponsedMessage) != null) {
                // A status other than 200, a non-zero error or a missing result counts as failure;
                // the reply's own error text is shown if present, else the generic network error.
                if (statusCode != 200 || error != 0 || responseSearchFriendMessage.getSearchFriendResult() == null) {
                    if (StringUtils.isNull(httpResponsedMessage.getErrorString())) {
                        this.activity.showToast(this.activity.getPageContext().getString(ResourceIds.string.neterror));
                        return;
                    } else {
                        this.activity.showToast(httpResponsedMessage.getErrorString());
                        return;
                    }
                }
                List<SearchFriendResult.UserInfo> userInfo = responseSearchFriendMessage.getSearchFriendResult().getUserInfo();
                // An empty or null user list is reported with the same network-error text.
                if (userInfo == null || userInfo.size() <= 0) {
                    this.activity.showToast(this.activity.getPageContext().getString(ResourceIds.string.neterror));
                    return;
                }
                // The input is cleared only after at least one user came back, so a failed search
                // keeps the typed text.
                this.activity.searchHeader.setInputText(null);
                // Only the first entry is used; with three matches, the other two are ignored.
                SearchFriendResult.UserInfo userInfo2 = userInfo.get(0);
                if (userInfo2 == null) {
                    this.activity.showToast(this.activity.getPageContext().getString(ResourceIds.string.neterror));
                    return;
                }
                this.activity.sendMessage(new CustomMessage(2001272, userInfo2));
            }
        }
    }
}
