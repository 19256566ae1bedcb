package com.baidu.tieba.forumMember.tbtitle.model.res;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.cache.LevelInfoCache;
import com.baidu.tieba.forumMember.tbtitle.model.req.GetLevelInfoRequestMessage;
import com.squareup.wire.Wire;

import tbclient.GetLevelInfo.DataRes;
import tbclient.GetLevelInfo.GetLevelInfoResIdl;

/**
 * The level-info reply over the socket; a good reply is kept in the level-info cache.
 */
public class GetLevelInfoSocketResponsedMessage extends SocketResponsedMessage {
    private DataRes mResult;

    public GetLevelInfoSocketResponsedMessage() {
        super(301005);
    }

    public DataRes getmResult() {
        return this.mResult;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        this.mResult = decode(this, data);
    }

    /**
     * Sets the reply's error from the body and returns its data, or null on an error. The body of
     * a good reply is cached under the requested forum id.
     */
    static DataRes decode(ResponsedMessage<?> message, byte[] data) {
        GetLevelInfoResIdl idl = new Wire(new Class[0]).parseFrom(data, GetLevelInfoResIdl.class);
        // The error is copied only when the reply carries an error number; otherwise the message
        // keeps the error it already had.
        if (idl.error != null && idl.error.errorno != null) {
            message.setError(idl.error.errorno);
            message.setErrorString(idl.error.usermsg);
        }
        // An error, or a reply with no data, gives null and nothing is cached.
        if (message.getError() != 0 || idl.data == null) {
            return null;
        }
        // Only a reply to a GetLevelInfoRequestMessage is cached. It is keyed by that request's
        // forum id as a string, and the raw body is stored rather than the parsed data.
        if (message.getOrginalMessage() instanceof GetLevelInfoRequestMessage) {
            new LevelInfoCache().writeCache("" + ((GetLevelInfoRequestMessage) message.getOrginalMessage()).getForumId(), data);
        }
        return idl.data;
    }
}
