/*
 * Joins the members' ids and names into comma lists when built, then on encode sends the group id,
 * the type and the id list in a DataReq wrapped in a LiveGroupOwnerGagReqIdl.
 */
package com.baidu.tbadk.live.message;

import android.text.TextUtils;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.LiveGroupOwnerGag.DataReq;
import protobuf.LiveGroupOwnerGag.LiveGroupOwnerGagReqIdl;

/** The owner of a live group mutes members (type 1) or lets them speak again (type 2) (107109). */
public class RequestLiveGroupOwnerGagMessage extends TbSocketMessage {
    private final int groupId;
    private final int type;
    private final String userIds;
    private final String userNames;

    public RequestLiveGroupOwnerGagMessage(int groupId, int type, String[] userIds, String[] userNames) {
        super(107109);
        this.groupId = groupId;
        this.type = type;
        // Joined once here, e.g. {"11", "22"} gives "11,22" and an empty array gives "".
        this.userIds = TextUtils.join(",", userIds);
        this.userNames = TextUtils.join(",", userNames);
    }

    public int getType() {
        return this.type;
    }

    /** The members' ids, joined by commas. */
    public String getUserIds() {
        return this.userIds;
    }

    /** The members' names, joined by commas. */
    public String getUserNames() {
        return this.userNames;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.groupId = this.groupId;
        data.type = this.type;
        // Only the ids go into the request; the names stay on the message for getUserNames.
        data.userIds = this.userIds;
        LiveGroupOwnerGagReqIdl.Builder builder = new LiveGroupOwnerGagReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
