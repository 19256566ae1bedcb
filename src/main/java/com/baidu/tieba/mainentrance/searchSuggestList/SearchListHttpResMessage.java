/*
 * Lets the suggestion reply arrive over HTTP. decodeInBackGround passes the raw bytes to
 * SearchListSocketResMessage.decode, which also records any server error on this message, so both
 * transports yield the same ForumSuggestModel. getSuggestModel returns null until decoding has
 * run.
 */
package com.baidu.tieba.mainentrance.searchSuggestList;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.mainentrance.ForumSuggestModel;

/**
 * The search-suggestion reply over HTTP (1003196), read as SearchListSocketResMessage reads it.
 */
public class SearchListHttpResMessage extends TbHttpResponsedMessage {
    private ForumSuggestModel suggestModel;

    public SearchListHttpResMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.suggestModel = SearchListSocketResMessage.decode(this, data);
    }

    public ForumSuggestModel getSuggestModel() {
        return this.suggestModel;
    }
}
