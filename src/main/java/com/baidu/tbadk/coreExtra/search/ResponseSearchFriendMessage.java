/*
 * Turns a friend-search HTTP reply into a SearchFriendResult: decodeLogicInBackGround fills the
 * field from the JSON, and getSearchFriendResult hands it out afterwards.
 */
package com.baidu.tbadk.coreExtra.search;

import com.baidu.tbadk.data.SearchFriendResult;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The reply to a friend search: the users in its user_info list. */
public class ResponseSearchFriendMessage extends JsonHttpResponsedMessage {
    private SearchFriendResult searchFriendResult;

    public ResponseSearchFriendMessage(int cmd) {
        super(cmd);
    }

    /**
     * Null until a reply with no error and a user_info array has been decoded.
     */
    public SearchFriendResult getSearchFriendResult() {
        return this.searchFriendResult;
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        JSONArray users = json.optJSONArray("user_info");
        // On an error code or a missing array the result stays null; an empty array gives a result
        // with an empty list.
        if (getError() != 0 || users == null) {
            return;
        }
        List<SearchFriendResult.UserInfo> list = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            // A missing user_id becomes 0, and a missing name or portrait becomes null.
            list.add(new SearchFriendResult.UserInfo(user.optLong("user_id"), user.optString("user_name", null), user.optString("portrait", null)));
        }
        this.searchFriendResult = new SearchFriendResult(list);
    }
}
