package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * A request on the group search history: add a group (2001207), clear it (2001206) or load it
 * (2001153), by the command it is sent under.
 */
public class RequestSearchGroupsLocalMessage extends CustomMessage<Object> {
    private long groupId;

    /**
     * The command decides the action: 2001207, 2001206 or 2001153. The groupId stays 0 unless it
     * is set.
     */
    public RequestSearchGroupsLocalMessage(int cmd) {
        super(cmd);
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
