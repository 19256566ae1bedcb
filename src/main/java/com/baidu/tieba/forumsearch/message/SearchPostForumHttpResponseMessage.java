/*
 * Decodes the HTTP reply to a forum search into a SearchPostData that callers read through
 * getSearchData. The error code and user message from the parsed reply are copied onto the message
 * first, and the search data is built only when the reply succeeded.
 */
package com.baidu.tieba.forumsearch.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.forumsearch.data.SearchPostData;
import com.squareup.wire.Wire;

import tbclient.SearchPostForum.SearchPostForumResIdl;

public class SearchPostForumHttpResponseMessage extends TbHttpResponsedMessage {

    private SearchPostData mSearchData;

    public SearchPostForumHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        Wire wire = new Wire(new Class[0]);
        SearchPostForumResIdl bdIdlResIdl = (SearchPostForumResIdl) wire.parseFrom(data, SearchPostForumResIdl.class);
        if (bdIdlResIdl != null) {
            if (bdIdlResIdl.error != null) {
                setError(bdIdlResIdl.error.errorno);
                setErrorString(bdIdlResIdl.error.usermsg);
            }
            // Search data is built only if no error was set, the original request is a
            // SearchPostForumRequestMessage attached as the extra, and the reply carries data; in
            // every other case mSearchData stays null.
            if (!(getError() != 0 || getOrginalMessage() == null || !(getOrginalMessage().getExtra() instanceof SearchPostForumRequestMessage) || bdIdlResIdl.data == null)) {
                this.mSearchData = new SearchPostData(((SearchPostForumRequestMessage) getOrginalMessage().getExtra()).get_word());
                this.mSearchData.parseProtobuf(bdIdlResIdl.data);
            }
        }
    }

    public SearchPostData getSearchData() {
        return this.mSearchData;
    }
}
