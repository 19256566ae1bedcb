/*
 * Immutable pair naming a message-center chat; both fields are final and are set only by the
 * constructor.
 */
package com.baidu.tbadk.live.message;

/** Names a chat of the message center: its group id and its kind (negative for the app's own chats). */
public class MessageCenterChat {
    public final String groupId;
    public final int customGroupType;

    public MessageCenterChat(String groupId, int customGroupType) {
        this.groupId = groupId;
        this.customGroupType = customGroupType;
    }
}
