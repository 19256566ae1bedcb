/*
 * Request for one page of a user's mute list, sent as command 1003026 over HTTP or 303028 over
 * socket. Callers set userId, pn and rn before sending. encode copies them into a DataReq and
 * wraps it in a UserMuteQueryReqIdl.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.NetMessageHelper;

import tbclient.UserMuteQuery.DataReq;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;

public class UserMuteQueryRequestMessage extends NetMessage {
    private int pn;
    private int rn;
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public UserMuteQueryRequestMessage() {
        super(1003026, 303028);
    }

    protected Object encode(boolean isSocket) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.userId);
        builder.pn = Integer.valueOf(this.pn);
        builder.rn = Integer.valueOf(this.rn);
        // Common parameters are bound only on the socket path, so over HTTP the request carries
        // just the three fields. Any field left unset goes out as 0.
        if (isSocket) {
            NetMessageHelper.bindCommonParams(builder, true);
        }
        UserMuteQueryReqIdl.Builder reqIdlBuilder = new UserMuteQueryReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
