package com.baidu.adp.framework.task;

/**
 * What MessageManager runs for the messages of one command id.
 */
public abstract class MessageTask {
    private final int cmd;
    /**
     * 0 unless setPriority is called; this class gives the value no meaning of its own.
     */
    private int priority;

    public MessageTask(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return this.cmd;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
