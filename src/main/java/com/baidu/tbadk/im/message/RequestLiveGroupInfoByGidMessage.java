/*
 * Carries one group id and, on encode, places it in a DataReq wrapped in a
 * LiveGroupInfoByGidReqIdl; ResponseLiveGroupInfoByGid answers under the same command 107008.
 */
package com.baidu.tbadk.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveGroupInfoByGid.DataReq;
import protobuf.LiveGroupInfoByGid.LiveGroupInfoByGidReqIdl;

/** Asks for a live group by its id (107008). */
public class RequestLiveGroupInfoByGidMessage extends TbSocketMessage {
    private final int groupId;

    public RequestLiveGroupInfoByGidMessage(int groupId) {
        super(107008);
        this.groupId = groupId;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        LiveGroupInfoByGidReqIdl.Builder builder = new LiveGroupInfoByGidReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
