package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the copy of a group's info kept from the last time it was shown (2001102). */
public class RequestGroupInfoLocalMessage extends CustomMessage<Object> {
    private final long groupId;

    public RequestGroupInfoLocalMessage(long groupId) {
        super(2001102);
        // The id is fixed at creation, and the handler reads it back through getGroupId().
        this.groupId = groupId;
    }

    public long getGroupId() {
        return this.groupId;
    }
}
