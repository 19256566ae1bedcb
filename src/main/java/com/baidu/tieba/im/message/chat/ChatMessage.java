package com.baidu.tieba.im.message.chat;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeListItem;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A message of a chat: its kind (msgType), its content (text, or JSON for richer kinds), who sent
 * it, when (in seconds), whether the other side has read it, and its local state. As a row of a
 * chat's list its type is that of its kind on the left (others' messages) or the right (the
 * user's own), so that each kind and side has its own row adapter.
 */
public abstract class ChatMessage extends TbSocketMessage implements TypeListItem {
    /** The kind of a message that is a line of text. */
    public static final int MSG_TYPE_TEXT = 1;
    /** The kind of a message that carries a deal: its content is the deal's JSON. */
    public static final int MSG_TYPE_ECOMM_CARD = 23;
    /**
     * Shared by all messages: one id per kind and side, made on first use.
     */
    private static final Map<String, BdUniqueId> TYPES = new HashMap<>();
    /**
     * Made with each message, so getLocalData never returns null.
     */
    private final MsgLocalData localData = new MsgLocalData();
    private int msgType;
    private String content;
    private UserData userInfo;
    private long time;
    private boolean hasRead;
    private long groupId;

    /** What this client knows of a message: its send state (1 sending, 2 failed, 3 sent). */
    public static class MsgLocalData {
        /**
         * Null until a state is set.
         */
        private Integer status;

        public Integer getStatus() {
            return this.status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    public ChatMessage(int cmd) {
        super(cmd);
    }

    /** The row type of a kind of message on the left or the right. */
    public static synchronized BdUniqueId typeOf(int msgType, boolean right) {
        // Synchronized, so two callers never change the map at once. A key such as "1R" (text, the
        // user's own) always maps to the same id.
        return TYPES.computeIfAbsent(msgType + (right ? "R" : "L"), k -> BdUniqueId.gen());
    }

    @Override
    public BdUniqueId getType() {
        // The user's own messages go right and others' go left; a message without a sender counts
        // as others'.
        return typeOf(this.msgType, isMine());
    }

    /** Whether the signed-in user sent it. */
    public boolean isMine() {
        // False when signed out or without a sender; ids are compared as strings.
        return this.userInfo != null && TbadkCoreApplication.getCurrentAccount() != null
                && TbadkCoreApplication.getCurrentAccount().equals(this.userInfo.getUserId());
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserData getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserData userInfo) {
        this.userInfo = userInfo;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isHasRead() {
        return this.hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /** The group the message was said in (0 for a chat of two). */
    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public MsgLocalData getLocalData() {
        return this.localData;
    }
}
