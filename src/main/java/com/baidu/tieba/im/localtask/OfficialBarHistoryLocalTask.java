/*
 * Rebuilds an official account's message history from protobuf bytes cached per account and id. It
 * parses the bytes with Wire into QueryHistoryMsgResIdl and turns each message into a HistoryItem
 * with a formatted time. It returns null for a wrong request type, a cache miss, or any exception
 * while parsing or converting.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tieba.im.chat.officialBar.RequestLocalHistoryMessage;
import com.baidu.tieba.im.chat.officialBar.ResponseHistoryMessage;
import com.baidu.tieba.im.chat.officialBar.ResponseLocalHistoryMessage;
import com.squareup.wire.Wire;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import protobuf.QueryHistoryMsg.MsgInfo;
import protobuf.QueryHistoryMsg.QueryHistoryMsgResIdl;

public class OfficialBarHistoryLocalTask implements CustomMessageTask.CustomRunnable<String> {
    public CustomResponsedMessage<?> run(CustomMessage<String> customMessage) {
        if (customMessage == null || !(customMessage instanceof RequestLocalHistoryMessage)) {
            return null;
        }
        String id = (String) ((RequestLocalHistoryMessage) customMessage).getData();
        // The key is the current account, "@", and the requested id, so each account keeps its own
        // history per id.
        byte[] bytes = (byte[]) CacheManager.getInstance().getByteCache("tb.im_official_history").get(TbadkApplication.getCurrentAccount() + "@" + id);
        if (bytes == null) {
            return null;
        }
        List<ResponseHistoryMessage.HistoryItem> list = new LinkedList<>();
        ResponseLocalHistoryMessage localMessage = null;
        try {
            // The try covers the whole conversion. A missing data block or a null field in any
            // message throws, which leaves localMessage null and discards the items built so far.
            QueryHistoryMsgResIdl idl = (QueryHistoryMsgResIdl) new Wire(new Class[0]).parseFrom(bytes, QueryHistoryMsgResIdl.class);
            if (idl.data.res != null) {
                for (MsgInfo info : idl.data.res) {
                    ResponseHistoryMessage.HistoryItem item = new ResponseHistoryMessage.HistoryItem();
                    // Null entries in the list are skipped, so the result can hold fewer items
                    // than the cached list.
                    if (info != null) {
                        Date date = new Date();
                        // sendTime is in seconds and is widened to long before multiplying.
                        // Without the widening, 1500000000 seconds times 1000 would overflow an
                        // int.
                        date.setTime(((long) info.sendTime.intValue()) * 1000);
                        item.time = StringFormatUtils.formatTime(date);
                        item.type = info.type.intValue();
                        item.content = info.content;
                        item.id = info.id.intValue();
                        list.add(item);
                    }
                }
            }
            // When res is null, the response is still built, just with an empty list.
            localMessage = new ResponseLocalHistoryMessage(list);
        } catch (Exception e) {
        }
        return localMessage;
    }
}
