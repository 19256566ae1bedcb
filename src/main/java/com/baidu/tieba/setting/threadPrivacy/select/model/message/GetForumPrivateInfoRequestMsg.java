/*
 * Builds the request for one page of forum-privacy info: the caller sets pn, and encode wraps it
 * in the request protobuf for either transport.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model.message;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetForumPrivateInfo.DataReq;
import tbclient.GetForumPrivateInfo.GetForumPrivateInfoReqIdl;

/**
 * Asks for page pn of the liked forums with their thread-privacy state.
 */
public class GetForumPrivateInfoRequestMsg extends NetMessage {
    public int pn;

    public GetForumPrivateInfoRequestMsg() {
        // This http and socket pair must match the numbers SettingStatic registers, or no task
        // would carry the request.
        super(1003372, 309517);
    }

    @Override
    protected Object encode(boolean isSocket) {
        DataReq.Builder builder = new DataReq.Builder();
        // pn is read only when encoding, so it must be set before the message is sent.
        builder.pn = this.pn;
        GetForumPrivateInfoReqIdl.Builder reqIdl = new GetForumPrivateInfoReqIdl.Builder();
        reqIdl.data = builder.build(false);
        return reqIdl.build(false);
    }
}
