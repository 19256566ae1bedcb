package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.squareup.wire.Wire;

import protobuf.HotLiveList.HotLiveListResIdl;

/**
 * The server's reply with a page of hot live groups (107003). A good first page is also kept, as
 * the copy its tab shows first the next time (RequestHotLiveListLocalMessage).
 */
public class ResponseHotLiveListMessage extends SocketResponsedMessage {
    public static final String CACHE_NAME = "tb.live_list";
    private HotLiveListData data;

    public ResponseHotLiveListMessage() {
        super(107003);
    }

    public HotLiveListData getHotLiveListData() {
        return this.data;
    }

    /** The key a kind's first page is kept under. */
    public static String cacheKey(int type) {
        return "hot_live_list_" + type;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        HotLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, HotLiveListResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.data = new HotLiveListData(res.data.groups, res.data.hasMore);
            // Kept only when there is no error and the request was a hot-list request for the
            // first page (start 0). The raw bytes are stored as they came, so the local message
            // can parse them again.
            if (getError() == 0 && getOrginalMessage() instanceof RequestHotLiveListMessage
                    && ((RequestHotLiveListMessage) getOrginalMessage()).getStart() == 0) {
                CacheManager.getInstance().getByteCache(CACHE_NAME).put(cacheKey(((RequestHotLiveListMessage) getOrginalMessage()).getType()), bytes);
            }
        }
    }
}
