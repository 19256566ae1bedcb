package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Asks for the current account's person-search history.
 */
public class RequestSearchPersonHistoryReadMessage extends CustomMessage<Object> {
    public RequestSearchPersonHistoryReadMessage() {
        // Answered by ResponseSearchPersonHistoryReadMessage on the same cmd, 2001191.
        super(2001191);
    }
}
