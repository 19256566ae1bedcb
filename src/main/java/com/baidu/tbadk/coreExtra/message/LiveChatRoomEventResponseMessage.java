package com.baidu.tbadk.coreExtra.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/** An event of a live chat room that the IM server pushed (2001166); its data is the event's JSON content. */
public class LiveChatRoomEventResponseMessage extends CustomResponsedMessage<String> {
    public static final int CMD = 2001166;

    /**
     * The raw JSON text; LiveChatRoomEventData.parseFromEventContent reads it.
     */
    public LiveChatRoomEventResponseMessage(String content) {
        super(CMD, content);
    }
}
