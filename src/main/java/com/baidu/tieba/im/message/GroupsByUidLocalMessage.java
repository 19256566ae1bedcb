package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept list of the groups the signed-in user is in (2001106). */
public class GroupsByUidLocalMessage extends CustomMessage<Object> {
    public GroupsByUidLocalMessage() {
        // Carries no data; the command number alone says what is asked.
        super(2001106);
    }
}
