/*
 * Parses the reply bytes with Wire, records any server error on the message, and turns the reply's
 * group into a LiveCardData through parserProtobuf.
 */
package com.baidu.tbadk.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.data.LiveCardData;
import com.squareup.wire.Wire;

import protobuf.LiveGroupInfoByGid.LiveGroupInfoByGidResIdl;

/** The server's reply with a live group (107008). */
public class ResponseLiveGroupInfoByGid extends SocketResponsedMessage {
    /**
     * Null until a reply with a group is decoded, and stays null when the reply has none.
     */
    private LiveCardData group;

    public ResponseLiveGroupInfoByGid() {
        super(107008);
    }

    public LiveCardData getGroup() {
        return this.group;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveGroupInfoByGidResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveGroupInfoByGidResIdl.class);
        // Only an error with a number is recorded; usermsg goes along as the error string.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null && res.data.group != null) {
            this.group = new LiveCardData();
            this.group.parserProtobuf(res.data.group);
        }
    }
}
