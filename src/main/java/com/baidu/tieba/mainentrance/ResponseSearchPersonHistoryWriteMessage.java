/*
 * Answers a history write or clear under 2001190, the same id as
 * RequestSearchPersonHistoryWriteMessage, and carries no data.
 */
package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class ResponseSearchPersonHistoryWriteMessage extends CustomResponsedMessage<Object> {
    public ResponseSearchPersonHistoryWriteMessage() {
        super(2001190);
    }
}
