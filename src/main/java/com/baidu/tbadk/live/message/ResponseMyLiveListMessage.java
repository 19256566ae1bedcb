package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.live.data.HotLiveListData;
import com.squareup.wire.Wire;

import protobuf.MyLiveList.MyLiveListResIdl;

/**
 * The server's reply with a page of the user's live groups or marks (107002). A good first page is
 * also kept for the account, as the copy its tab shows first the next time.
 */
public class ResponseMyLiveListMessage extends SocketResponsedMessage {
    private HotLiveListData data;

    public ResponseMyLiveListMessage() {
        super(107002);
    }

    public HotLiveListData getHotLiveListData() {
        return this.data;
    }

    /** The key the account's first page of a kind is kept under. */
    public static String cacheKey(int type) {
        // A null account gives an empty part, so type 1 becomes "my_live_list__1". Account "42"
        // with type 2 gives "my_live_list_42_2", so each account gets its own key.
        String account = TbadkCoreApplication.getCurrentAccount();
        return "my_live_list_" + (account == null ? "" : account) + "_" + type;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        MyLiveListResIdl res = new Wire(new Class[0]).parseFrom(bytes, MyLiveListResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.data = new HotLiveListData(res.data.groups, res.data.hasMore);
            // Kept only when there is no error and the request was a my-list request for the first
            // page (start 0).
            if (getError() == 0 && getOrginalMessage() instanceof RequestMyLiveListMessage
                    && ((RequestMyLiveListMessage) getOrginalMessage()).getStart() == 0) {
                // This shares the hot list's cache; the "my_live_list_" prefix keeps its keys
                // apart from the hot list's.
                CacheManager.getInstance().getByteCache(ResponseHotLiveListMessage.CACHE_NAME)
                        .put(cacheKey(((RequestMyLiveListMessage) getOrginalMessage()).getType()), bytes);
            }
        }
    }
}
