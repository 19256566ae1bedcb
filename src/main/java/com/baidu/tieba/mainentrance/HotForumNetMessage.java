package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.NetMessage;

/**
 * Asks for the hot forums' topics, over socket 303116 or HTTP 1001534. The request has no
 * fields, so its body is empty.
 */
public class HotForumNetMessage extends NetMessage {
    public HotForumNetMessage() {
        super(1001534, 303116);
    }

    @Override
    protected Object encode(boolean isSocket) {
        // Both transports get the same answer: there is nothing to encode.
        return null;
    }
}
