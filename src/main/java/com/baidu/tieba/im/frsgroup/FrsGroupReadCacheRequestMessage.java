package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept first page of a forum's groups of one kind (2001210). */
public class FrsGroupReadCacheRequestMessage extends CustomMessage<Object> {
    /**
     * Type and forum name must equal those of the request whose page was kept, or the cache lookup
     * finds nothing.
     */
    private int type;
    private String forumName;

    public FrsGroupReadCacheRequestMessage() {
        super(2001210);
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }
}
