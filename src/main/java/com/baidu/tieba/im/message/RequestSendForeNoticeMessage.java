/*
 * Builds the socket request that sends a fore-notice to a live group. encode puts the int group id
 * and the notice text fixed at construction into a DataReq wrapped in a SendForeNoticeReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.SendForeNotice.DataReq;
import protobuf.SendForeNotice.SendForeNoticeReqIdl;

/** The host tells the live group's members when the next live is (a fore-notice, 107107). */
public class RequestSendForeNoticeMessage extends TbSocketMessage {
    private final int groupId;
    /**
     * Sent as given, because encode does not check its length or whether it is empty.
     */
    private final String content;

    public RequestSendForeNoticeMessage(int groupId, String content) {
        super(107107);
        this.groupId = groupId;
        this.content = content;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.content = this.content;
        SendForeNoticeReqIdl.Builder builder = new SendForeNoticeReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
