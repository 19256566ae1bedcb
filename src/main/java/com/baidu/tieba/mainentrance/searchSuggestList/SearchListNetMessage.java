/*
 * Builds the forum-suggestion request around one typed word. The framework calls encode for the
 * protobuf body, which comes out the same for socket and HTTP because isSocket is ignored.
 */
package com.baidu.tieba.mainentrance.searchSuggestList;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.SearchSug.DataReq;
import tbclient.SearchSug.SearchSugReqIdl;

/**
 * Asks for the forums that match a typed word, over socket 309438 or HTTP 1003196.
 */
public class SearchListNetMessage extends NetMessage {
    private final String word;

    public SearchListNetMessage(String word) {
        super(1003196, 309438);
        this.word = word;
    }

    public String getWord() {
        return this.word;
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder data = new DataReq.Builder();
        // The word is passed unchanged, null included; nothing here trims or checks it.
        data.word = this.word;
        SearchSugReqIdl.Builder idl = new SearchSugReqIdl.Builder();
        idl.data = data.build(false);
        return idl.build(false);
    }
}
