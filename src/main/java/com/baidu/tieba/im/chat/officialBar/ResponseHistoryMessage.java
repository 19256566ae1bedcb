/*
 * Decodes a history reply, in the background, into a list of items. An error in the reply is
 * recorded and stops decoding, leaving the list empty. When the request asked for the newest page,
 * the raw reply bytes are stored in the byte cache under the account and forum, so they can be
 * parsed again later.
 */
package com.baidu.tieba.im.chat.officialBar;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.squareup.wire.Wire;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import protobuf.QueryHistoryMsg.MsgInfo;
import protobuf.QueryHistoryMsg.QueryHistoryMsgResIdl;

/**
 * The IM server's reply with a page of an official bar's messages (208002). The newest page is
 * also kept, as the copy the history screen shows first the next time.
 */
public class ResponseHistoryMessage extends SocketResponsedMessage {
    /**
     * Filled only by decodeInBackGround; empty after an error or a reply without data.
     */
    private final List<HistoryItem> msg = new LinkedList<>();

    /** One message: its id, when it was sent, its kind (1 text) and its content. */
    public static class HistoryItem {
        public int id;
        public String time;
        public int type;
        public String content;
    }

    public ResponseHistoryMessage() {
        super(208002);
    }

    public List<HistoryItem> getMsg() {
        return this.msg;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        QueryHistoryMsgResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryHistoryMsgResIdl.class);
        // An error is taken only when both the error block and its number are present.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Either an error or no data skips both the items and the caching.
        if (getError() != 0 || res.data == null) {
            return;
        }
        for (MsgInfo info : res.data.res) {
            // Null entries are skipped; every other entry becomes one item, in reply order.
            if (info != null) {
                HistoryItem item = new HistoryItem();
                // sendTime is in seconds; widening to long before multiplying keeps large values
                // from overflowing, e.g. 1000 becomes 1,000,000 ms.
                item.time = StringFormatUtils.formatTime(new Date(((long) info.sendTime.intValue()) * 1000));
                item.type = info.type.intValue();
                item.content = info.content;
                item.id = info.id.intValue();
                this.msg.add(item);
            }
        }
        // Only a reply to request id 0 is cached; the key is the current account, "@" and the
        // forum id, so forum 42 is cached under the account followed by "@42".
        if (getOrginalMessage() instanceof RequestHistoryMessage && ((RequestHistoryMessage) getOrginalMessage()).getRequestId() == 0) {
            CacheManager.getInstance().getByteCache("tb.im_official_history").put(TbadkCoreApplication.getCurrentAccount() + "@"
                    + ((RequestHistoryMessage) getOrginalMessage()).getForumId(), bytes);
        }
    }
}
