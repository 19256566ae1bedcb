/*
 * Builds the socket request for an official bar's chat menus. encode copies the forum id fixed at
 * construction into a DataReq inside an OfficialBarMenuReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.OfficialBarMenu.DataReq;
import protobuf.OfficialBarMenu.OfficialBarMenuReqIdl;

/** Asks the IM server for the menus of an official bar's chat (303006). */
public class RequestOfficialBarMenuMessage extends TbSocketMessage {
    /**
     * Public so other code can refer to the same command value this message is built with.
     */
    public static final int CMD = 303006;
    /**
     * Held as a long here, while RequestOfficialBarMenuLocalMessage keeps the forum id as a
     * String.
     */
    private final long forumId;

    public RequestOfficialBarMenuMessage(long forumId) {
        super(CMD);
        this.forumId = forumId;
    }

    public long getForumId() {
        return this.forumId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.forumId = this.forumId;
        OfficialBarMenuReqIdl.Builder builder = new OfficialBarMenuReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
