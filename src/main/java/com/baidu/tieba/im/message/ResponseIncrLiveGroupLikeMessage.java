package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.IncrLiveGroupLike.IncrLiveGroupLikeResIdl;
import protobuf.LiveGroupInfo;

/**
 * The server's reply to liking a live group (107108): the group, the type (1 liked, 2 not) and the
 * sub type (1 when the like also marked the group for the user). What the reply leaves out is the
 * request's.
 */
public class ResponseIncrLiveGroupLikeMessage extends SocketResponsedMessage {
    public LiveGroupInfo mLiveGroupInfo;
    public int mType;
    public int mSubType;

    public ResponseIncrLiveGroupLikeMessage() {
        super(107108);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        IncrLiveGroupLikeResIdl res = new Wire(new Class[0]).parseFrom(bytes, IncrLiveGroupLikeResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // A missing type or sub type becomes 0, which below means "not given".
        if (res.data != null) {
            this.mLiveGroupInfo = res.data.group;
            this.mType = res.data.type == null ? 0 : res.data.type;
            this.mSubType = res.data.subType == null ? 0 : res.data.subType;
        }
        // Fills in what the reply left out from the request, so listeners get a group id and a
        // type whenever the request is at hand.
        if (getOrginalMessage() instanceof RequestIncrLiveGroupLikeMessage) {
            RequestIncrLiveGroupLikeMessage request = (RequestIncrLiveGroupLikeMessage) getOrginalMessage();
            // With no group in the reply, a group holding only the request's id is used.
            if (this.mLiveGroupInfo == null) {
                LiveGroupInfo.Builder group = new LiveGroupInfo.Builder();
                group.groupId = request.getGroupId();
                this.mLiveGroupInfo = group.build(false);
            }
            // 0 is read as no type from the server, so the request's type is taken.
            if (this.mType == 0) {
                this.mType = request.getType();
            }
        }
    }
}
