package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

/**
 * A request sent through MessageManager under a command id. The tag names the sender; the extra
 * is any object the sender wants back on the reply (getOrginalMessage().getExtra()).
 */
public abstract class Message<T> {
    private final int cmd;
    /**
     * Null unless passed in or set later; setTag lets subclasses such as NetMessage fill it after
     * construction.
     */
    private BdUniqueId tag;
    /**
     * Null until setExtra is called.
     */
    private Object extra;

    public Message(int cmd) {
        this.cmd = cmd;
    }

    public Message(int cmd, BdUniqueId tag) {
        this.cmd = cmd;
        this.tag = tag;
    }

    public int getCmd() {
        return this.cmd;
    }

    public BdUniqueId getTag() {
        return this.tag;
    }

    public void setTag(BdUniqueId tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
