package com.baidu.adp.framework.message;

/**
 * A reply or broadcast that MessageManager hands to the listeners of its command id. A reply
 * keeps the request it answers as its original message.
 */
public abstract class ResponsedMessage<T> {
    private final int cmd;
    /**
     * 0 means no error; hasError and HttpResponsedMessage.isSuccess both test against 0.
     */
    private int error;
    private String errorString;
    /**
     * Null until setOrginalMessage is called, so check it before reading the request's extra.
     */
    private Message<?> orginalMessage;

    public ResponsedMessage(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return this.cmd;
    }

    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorString() {
        return this.errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public boolean hasError() {
        // Any nonzero code, negative included, counts as an error.
        return this.error != 0;
    }

    public Message<?> getOrginalMessage() {
        return this.orginalMessage;
    }

    public void setOrginalMessage(Message<?> orginalMessage) {
        this.orginalMessage = orginalMessage;
    }

    /** Turns the bytes of a network reply into this message's fields; runs off the main thread. */
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
    }

    /**
     * Runs off the main thread after the decoded reply has been handed on, with the same bytes
     * (for work such as caching that the listeners need not wait for).
     */
    public void afterDispatchInBackGround(int cmd, byte[] data) {
    }
}
