/*
 * Parses the reply bytes with Wire, records any server error, and wraps the reply data in a
 * FrsLiveListData, which splits it into the forum's groups with their more flag and the hot
 * groups.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.live.data.FrsLiveListData;
import com.squareup.wire.Wire;

import protobuf.FrsLiveList.FrsLiveListResIdl;

/** The server's reply with a page of a forum's live groups (107001). */
public class ResponseFrsLiveListMessage extends SocketResponsedMessage {
    /**
     * Null when the reply has no data, so callers of getFrsLiveListData must check.
     */
    private FrsLiveListData data;

    public ResponseFrsLiveListMessage() {
        super(107001);
    }

    public FrsLiveListData getFrsLiveListData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        FrsLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, FrsLiveListResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.data = new FrsLiveListData(res.data);
        }
    }
}
