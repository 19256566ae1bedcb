/*
 * Carries the word for a forum search and encodes it as a SearchPostForumReqIdl protobuf. When
 * asked, it also binds the shared common parameters into the inner DataReq.
 */
package com.baidu.tieba.forumsearch.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.SearchPostForum.DataReq;
import tbclient.SearchPostForum.SearchPostForumReqIdl;

public class SearchPostForumRequestMessage extends NetMessage {
    private String word = null;

    public SearchPostForumRequestMessage() {
        // The second id, 309466, is the same command the socket response message is built with.
        super(1003335, 309466);
    }

    public String get_word() {
        return this.word;
    }

    public void set_word(String _word) {
        this.word = _word;
    }

    @Override // com.baidu.adp.framework.message.NetMessage
    public Object encode(boolean addCommonParam) {
        // A failure anywhere while building the protobuf makes encode return null instead of
        // throwing.
        try {
            DataReq.Builder dataReq = new DataReq.Builder();
            dataReq.word = get_word();
            if (addCommonParam) {
                CommonParamsUtil.bindCommonParamsToProtobufData(dataReq, true);
            }
            SearchPostForumReqIdl.Builder wifrs = new SearchPostForumReqIdl.Builder();
            wifrs.data = dataReq.build(false);
            return wifrs.build(false);
        } catch (Exception e) {
            return null;
        }
    }
}
