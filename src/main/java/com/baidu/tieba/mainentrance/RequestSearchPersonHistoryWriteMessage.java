package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Adds a searched person to the current account's person-search history, or clears it.
 */
public class RequestSearchPersonHistoryWriteMessage extends CustomMessage<Object> {
    private final boolean isClear;

    /**
     * item is the searched person. With isClear true, the history is cleared instead.
     */
    public RequestSearchPersonHistoryWriteMessage(String item, boolean isClear) {
        super(2001190, item);
        this.isClear = isClear;
    }

    public boolean isClear() {
        return this.isClear;
    }
}
