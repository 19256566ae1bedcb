package com.baidu.adp.framework.listener;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Receives the responded messages of one command id on the main thread. A self listener only
 * hears replies to messages sent with its own tag.
 */
public abstract class MessageListener<T extends ResponsedMessage<?>> {
    private final int cmd;
    /**
     * Defaults to 0; lower values are delivered first. It is read when the listener is registered.
     */
    private int priority;
    /**
     * Compared by identity; BdBaseModel fills it in when it is empty.
     */
    private BdUniqueId tag;
    private boolean selfListener;

    public MessageListener(int cmd) {
        this.cmd = cmd;
    }

    public MessageListener(int cmd, boolean selfListener) {
        this.cmd = cmd;
        // A self listener with no tag still hears every reply.
        this.selfListener = selfListener;
    }

    /**
     * Called on the main thread, with the reply for this listener's command id.
     */
    public abstract void onMessage(T responsedMessage);

    public int getCmd() {
        return this.cmd;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public BdUniqueId getTag() {
        return this.tag;
    }

    public void setTag(BdUniqueId tag) {
        this.tag = tag;
    }

    public boolean isSelfListener() {
        return this.selfListener;
    }

    public void setSelfListener(boolean selfListener) {
        this.selfListener = selfListener;
    }
}
