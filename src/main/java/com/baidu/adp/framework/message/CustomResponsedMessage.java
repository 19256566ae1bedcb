package com.baidu.adp.framework.message;

/**
 * An in-process reply or broadcast carrying one data object.
 */
public class CustomResponsedMessage<T> extends ResponsedMessage<T> {
    private T data;

    /**
     * The data stays null, so listeners get only the command id.
     */
    public CustomResponsedMessage(int cmd) {
        super(cmd);
    }

    public CustomResponsedMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public T getData() {
        return this.data;
    }
}
