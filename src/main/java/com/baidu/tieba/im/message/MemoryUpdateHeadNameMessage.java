package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Tells the holders of chat heads (the chat list, open chats) that a chat's name or head changed.
 */
public class MemoryUpdateHeadNameMessage extends CustomResponsedMessage<MemoryUpdateHeadNameMessage.HeadNameData> {
    /**
     * Listeners register under this number, so it must stay the value passed to super.
     */
    public static final int CMD = 2001184;

    /** The chat (customGroupType 1 is a group) whose name and head these are. */
    public static class HeadNameData {
        /**
         * Any value but 1 is not a group. The fields are public, and any left unset stay 0 or
         * null.
         */
        public int customGroupType;
        public String id;
        public String name;
        public String head;
    }

    public MemoryUpdateHeadNameMessage(HeadNameData data) {
        super(CMD, data);
    }
}
