package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.squareup.wire.Wire;

import protobuf.MyLiveList.MyLiveListResIdl;

/** The kept first page of the user's live groups or marks (2001165); no data when none is kept. */
public class ResponseMyLiveListLocalMessage extends CustomResponsedMessage<Object> {
    private HotLiveListData data;

    public ResponseMyLiveListLocalMessage() {
        super(2001165);
    }

    public HotLiveListData getHotLiveListData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Parses the bytes that ResponseMyLiveListMessage kept, with the same MyLiveListResIdl.
        // The page comes back as a HotLiveListData, the same as the hot list's.
        MyLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, MyLiveListResIdl.class);
        if (res.data != null) {
            this.data = new HotLiveListData(res.data.groups, res.data.hasMore);
        }
    }
}
