package com.baidu.tieba.im.chat.officialBar;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.List;

/** The kept newest page of an official bar's messages (2001152). */
public class ResponseLocalHistoryMessage extends CustomResponsedMessage<List<ResponseHistoryMessage.HistoryItem>> {
    public ResponseLocalHistoryMessage(List<ResponseHistoryMessage.HistoryItem> list) {
        // The list may be null. OfficialBarHistoryAdapter.setData and finishLoading accept that.
        super(2001152, list);
    }
}
