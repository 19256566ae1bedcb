/*
 * HTTP response for post search. The framework passes the decoded JSON to decodeLogicInBackGround,
 * which parses it into a new PostSearchData that getSearchData then returns.
 */
package com.baidu.tieba.postsearch;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class PostSearchHttpResponseMessage extends JsonHttpResponsedMessage {
    private PostSearchData mSearchData;

    public PostSearchHttpResponseMessage(int cmd) {
        super(cmd);
    }

    /**
     * Returns null until decodeLogicInBackGround has run.
     */
    public PostSearchData getSearchData() {
        return this.mSearchData;
    }

    @Override // com.baidu.tbadk.message.http.JsonHttpResponsedMessage
    public void decodeLogicInBackGround(int statusCode, JSONObject jsonObject) {
        // A new object is made on each decode, and statusCode is not checked before parsing.
        this.mSearchData = new PostSearchData();
        this.mSearchData.parseJson(jsonObject);
    }
}
