/*
 * Decodes the JSON reply that says whether a forum uses post prefixes, together with the prefix
 * data.
 */
package com.baidu.tieba.sharewrite;

import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The reply with a forum's post prefixes: has_postpre (1 when the forum has them) and
 * post_prefix.
 */
public class ForumPrefixResponsedMessage extends JsonHttpResponsedMessage {
    private boolean hasPostpre;
    private final PostPrefixData data = new PostPrefixData();

    public ForumPrefixResponsedMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        // A missing field reads as 0, so it counts as no prefixes; only the value 1 sets the flag.
        this.hasPostpre = json.optInt("has_postpre") == 1;
        // A missing or non-object post_prefix is passed on as null.
        this.data.parserJson(json.optJSONObject("post_prefix"));
    }

    public boolean isHasPostpre() {
        return this.hasPostpre;
    }

    public PostPrefixData getData() {
        return this.data;
    }
}
