/*
 * Socket counterpart of the HTTP forum-search reply, under command 309466. It parses the same
 * SearchPostForumResIdl and copies its error code and message. On success it builds SearchPostData
 * from the word in the original request.
 */
package com.baidu.tieba.forumsearch.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.forumsearch.data.SearchPostData;
import com.squareup.wire.Wire;

import tbclient.SearchPostForum.SearchPostForumResIdl;

public class SearchPostForumSocketResponseMessage extends SocketResponsedMessage {

    private SearchPostData mSearchData;

    public SearchPostForumSocketResponseMessage() {
        super(309466);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        Wire wire = new Wire(new Class[0]);
        SearchPostForumResIdl msg = (SearchPostForumResIdl) wire.parseFrom(data, SearchPostForumResIdl.class);
        if (msg != null) {
            if (msg.error != null) {
                setError(msg.error.errorno);
                setErrorString(msg.error.usermsg);
            }
            // The search word is read from the original request. A reply that carries an error or
            // no data, or whose extra is not a SearchPostForumRequestMessage, leaves getSearchData
            // returning null.
            if (getError() == 0 && getOrginalMessage() != null && (getOrginalMessage().getExtra() instanceof SearchPostForumRequestMessage) && msg.data != null) {
                this.mSearchData = new SearchPostData(((SearchPostForumRequestMessage) getOrginalMessage().getExtra()).get_word());
                this.mSearchData.parseProtobuf(msg.data);
            }
        }
    }

    public SearchPostData getSearchData() {
        return this.mSearchData;
    }
}
