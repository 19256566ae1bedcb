/*
 * Decodes the socket reply to the forum-privacy page request with Wire, the same way the http
 * reply does. It copies any server error onto the message and keeps the page data only when no
 * error ended up set.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model.message;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetForumPrivateInfo.DataRes;
import tbclient.GetForumPrivateInfo.GetForumPrivateInfoResIdl;

/**
 * The socket reply to GetForumPrivateInfoRequestMsg: result holds the page, or stays null on error.
 */
public class GetForumPrivateInfoSocketResponsedMsg extends TbSocketReponsedMessage {
    public DataRes result;

    public GetForumPrivateInfoSocketResponsedMsg() {
        // 309517 is the socket number SettingStatic registers with this class as the reply type.
        super(309517);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetForumPrivateInfoResIdl idl = new Wire().parseFrom(data, GetForumPrivateInfoResIdl.class);
        // Only a present errorno counts as an error; a missing one leaves the message's error
        // value as it was.
        if (idl.error != null && idl.error.errorno != null) {
            setError(idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        // result is filled only on success; it stays null after any error.
        if (getError() == 0) {
            this.result = idl.data;
        }
    }
}
