/*
 * Custom message whose data is the chat whose unread count its listeners should clear, sent under
 * command 2001164.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/** The user has read a chat of the message center: its unread count goes to none (2001164). */
public class MemoryClearUnreadCountMessage extends CustomResponsedMessage<MessageCenterChat> {
    public static final int CMD = 2001164;

    public MemoryClearUnreadCountMessage(MessageCenterChat chat) {
        super(CMD, chat);
    }
}
