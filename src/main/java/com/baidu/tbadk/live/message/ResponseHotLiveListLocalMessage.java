package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.squareup.wire.Wire;

import protobuf.HotLiveList.HotLiveListResIdl;

/** The kept first page of hot live groups of a kind (2001214); no data when none is kept. */
public class ResponseHotLiveListLocalMessage extends CustomResponsedMessage<Object> {
    private HotLiveListData data;

    public ResponseHotLiveListLocalMessage() {
        super(2001214);
    }

    public HotLiveListData getHotLiveListData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Decodes the bytes that ResponseHotLiveListMessage kept, so both must parse
        // HotLiveListResIdl.
        HotLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, HotLiveListResIdl.class);
        // No error is read here, because the page was kept only when it had none.
        if (res.data != null) {
            this.data = new HotLiveListData(res.data.groups, res.data.hasMore);
        }
    }
}
