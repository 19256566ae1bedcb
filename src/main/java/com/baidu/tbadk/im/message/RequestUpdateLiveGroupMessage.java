/*
 * Holds a group's id, new name, intro and cover picture bytes and, on encode, copies all four into
 * a DataReq wrapped in an UpdateLiveGroupReqIdl; ResponseUpdateLiveGroupMessage answers under the
 * same command 107102.
 */
package com.baidu.tbadk.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.UpdateLiveGroup.DataReq;
import protobuf.UpdateLiveGroup.UpdateLiveGroupReqIdl;

/** The host changes a live group's name and intro, and its cover picture when a new one is given (107102). */
public class RequestUpdateLiveGroupMessage extends TbSocketMessage {
    private final int groupId;
    private final String name;
    private final String intro;
    private final byte[] portrait;

    public RequestUpdateLiveGroupMessage(int groupId, String name, String intro, byte[] portrait) {
        super(107102);
        this.groupId = groupId;
        this.name = name;
        this.intro = intro;
        // The array is kept by reference, so changes made to it before encoding reach the request.
        this.portrait = portrait;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.name = this.name;
        data.intro = this.intro;
        data.portrait = this.portrait;
        UpdateLiveGroupReqIdl.Builder builder = new UpdateLiveGroupReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
