package com.baidu.tieba.im.message.chat;

import com.baidu.tbadk.core.data.UserData;

import protobuf.ChatMsgInfo;
import protobuf.SendChatMsg.SendChatMsgReqIdl;
import protobuf.UserInfo;

/**
 * A message of a group's chat (a live room's group) or of an official bar's chat (its group id is
 * the bar's forum id), with the id the IM server gave it. Sent as it is (202001): the IM server
 * keeps it and answers with its id and time.
 */
public class GroupChatMessage extends ChatMessage {
    public static final int CMD = 202001;
    public static final int GROUP_TYPE_GROUP = 1;
    public static final int GROUP_TYPE_OFFICIAL_BAR = 2;
    /** The system groups' messages are notices: their content is JSON with the notice's "cmd". */
    public static final int GROUP_TYPE_SYSTEM = 3;
    /**
     * Fixed at creation; together with the group id it names the chat.
     */
    private final int groupType;
    private long msgId;

    public GroupChatMessage(int groupType, long groupId) {
        super(CMD);
        this.groupType = groupType;
        setGroupId(groupId);
    }

    /** The message the IM server described. */
    public static GroupChatMessage from(ChatMsgInfo info) {
        // Numbers the server left out become 0; the content may stay null.
        GroupChatMessage message = new GroupChatMessage(info.groupType == null ? 0 : info.groupType, info.groupId == null ? 0 : info.groupId);
        message.setMsgId(info.msgId == null ? 0 : info.msgId);
        message.setMsgType(info.msgType == null ? 0 : info.msgType);
        message.setContent(info.content);
        message.setTime(info.createTime == null ? 0 : info.createTime);
        if (info.userInfo != null) {
            UserData user = new UserData();
            // The id is kept as a string, the form isMine compares with the account.
            user.setUserId(String.valueOf(info.userInfo.userId));
            user.setUserName(info.userInfo.userName);
            user.setPortrait(info.userInfo.portrait);
            message.setUserInfo(user);
        }
        return message;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /** Whether it was said in the chat of that group. */
    public boolean isOfChat(int groupType, long groupId) {
        // Both must match: the same id under another group type is another chat.
        return this.groupType == groupType && getGroupId() == groupId;
    }

    @Override
    protected Object encode() {
        // Only group, kind, content and sender are sent; the message id and time are the server's
        // to give.
        ChatMsgInfo.Builder info = new ChatMsgInfo.Builder();
        info.groupId = getGroupId();
        info.groupType = this.groupType;
        info.msgType = getMsgType();
        info.content = getContent();
        if (getUserInfo() != null) {
            UserInfo.Builder user = new UserInfo.Builder();
            // Only the sender's id and name go out; the portrait does not.
            user.userId = getUserInfo().getUserIdLong();
            user.userName = getUserInfo().getUserName();
            info.userInfo = user.build(false);
        }
        SendChatMsgReqIdl.Builder builder = new SendChatMsgReqIdl.Builder();
        builder.data = info.build(false);
        return builder.build(false);
    }
}
