/*
 * Decodes the http reply to the forum-privacy page request with Wire, then copies any server error
 * onto the message. The page data is kept only when no error ended up set.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetForumPrivateInfo.DataRes;
import tbclient.GetForumPrivateInfo.GetForumPrivateInfoResIdl;

/**
 * The http reply to GetForumPrivateInfoRequestMsg: result holds the page, or stays null on error.
 */
public class GetForumPrivateInfoHttpResponsedMsg extends TbHttpResponsedMessage {
    public DataRes result;

    public GetForumPrivateInfoHttpResponsedMsg(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetForumPrivateInfoResIdl idl = new Wire().parseFrom(data, GetForumPrivateInfoResIdl.class);
        // A server error is copied only when the error block and its number are both present;
        // otherwise the message keeps its own error value.
        if (idl.error != null && idl.error.errorno != null) {
            setError(idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        // The data is read only after the error check, so a reply with a nonzero errorno leaves
        // result null even when it carries data.
        if (getError() == 0) {
            this.result = idl.data;
        }
    }
}
