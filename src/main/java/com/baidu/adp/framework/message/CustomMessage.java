package com.baidu.adp.framework.message;

import com.baidu.adp.BdUniqueId;

/**
 * An in-process request: the CustomMessageTask registered under its command id runs with it.
 */
public class CustomMessage<T> extends Message<T> {
    private T data;

    /**
     * The data stays null until setData is called; the tag constructor leaves it null too.
     */
    public CustomMessage(int cmd) {
        super(cmd);
    }

    public CustomMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public CustomMessage(int cmd, BdUniqueId tag) {
        super(cmd, tag);
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
