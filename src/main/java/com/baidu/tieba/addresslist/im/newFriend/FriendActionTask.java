/*
 * Requests the user's friend requests with HTTP command CMD and reports the outcome to a
 * ResultListener. start registers a listener on the page and then sends the request. The reply
 * class ResponseMessage is decoded in the background and writes every entry of friend_list through
 * NewFriendsManager.saveFriend.
 */
package com.baidu.tieba.addresslist.im.newFriend;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.FriendData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's friend requests from the server (HTTP CMD) and stores them with the
 * new-friend records; the listener hears whether that worked.
 */
public class FriendActionTask {
    public static final int CMD = 1001524;
    public static final String URL = "c/u/friend/getNewFriendList";
    private final TbPageContext<?> pageContext;

    public interface ResultListener {
        void onSuccess(String message);

        void onFailure(String message);
    }

    public FriendActionTask(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * The listener is registered before the message is sent, so the reply cannot arrive before
     * anything is listening for it.
     */
    public void start(ResultListener listener) {
        this.pageContext.registerListener(new HttpMessageListener(CMD) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message.isSuccess()) {
                    listener.onSuccess(message.getErrorString());
                } else {
                    // A failure with no error text falls back to the generic network error string.
                    listener.onFailure(StringUtils.isNull(message.getErrorString())
                            ? FriendActionTask.this.pageContext.getString(R.string.neterror) : message.getErrorString());
                }
            }
        });
        this.pageContext.sendMessage(new HttpMessage(CMD));
    }

    /** The reply: each request in friend_list is stored as it is decoded. */
    public static class ResponseMessage extends JsonHttpResponsedMessage {
        public ResponseMessage() {
            super(CMD);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
            JSONArray list = json.optJSONArray("friend_list");
            // A server error code or a missing friend_list stores nothing.
            if (getError() != 0 || list == null) {
                return;
            }
            for (int i = 0; i < list.length(); i++) {
                // saveFriend replaces any stored record of the same user, so fetching again does
                // not duplicate rows.
                NewFriendsManager.getInstance().saveFriend(FriendData.parse(list.getJSONObject(i)));
            }
        }
    }
}
