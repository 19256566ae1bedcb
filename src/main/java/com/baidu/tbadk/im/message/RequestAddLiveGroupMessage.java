/*
 * Holds the name and forum id of a group to create and, on encode, copies them into a DataReq
 * wrapped in an AddLiveGroupReqIdl; ResponseAddLiveGroupMessage answers under the same command
 * 107101.
 */
package com.baidu.tbadk.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AddLiveGroup.AddLiveGroupReqIdl;
import protobuf.AddLiveGroup.DataReq;

/** Creates a live group (room) with a name, in a forum when one is given (107101). */
public class RequestAddLiveGroupMessage extends TbSocketMessage {
    private final String name;
    private final long forumId;

    public RequestAddLiveGroupMessage(String name, long forumId) {
        super(107101);
        this.name = name;
        this.forumId = forumId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.name = this.name;
        data.forumId = this.forumId;
        AddLiveGroupReqIdl.Builder builder = new AddLiveGroupReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
