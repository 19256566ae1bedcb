package com.baidu.tieba.im.recommend.detail;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.Bigvip.BigvipResIdl;
import tbclient.Bigvip.DataRes;

/** Why a big VIP user is recommended, as the server answers it over the socket (303025). */
public class RecommendDetailSocketResponseMessage extends SocketResponsedMessage {
    private DataRes detail;

    public RecommendDetailSocketResponseMessage() {
        super(303025);
    }

    /** The user's name, portrait and the recommendation. */
    public DataRes getDetail() {
        return this.detail;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        BigvipResIdl res = new Wire(new Class[0]).parseFrom(bytes, BigvipResIdl.class);
        // The error is set only when errorno is present; data is taken either way, so hasError
        // must be checked before it.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Null when the reply has no data; the activity shows an error then.
        this.detail = res.data;
    }
}
