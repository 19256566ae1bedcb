/*
 * Holds the error and ids from a post's reply, fixed when it is built. Only the access state can
 * be set afterwards, when the reply's info block has one.
 */
package com.baidu.tieba.tbadkCore.writeModel;

/** The server's answer to a post: its error, the new post's and thread's ids, the account's access state. */
public class PostWriteCallBackData {
    private final int errorCode;
    private final String errorString;
    private final String postId;
    private final String threadId;
    /**
     * Null unless it is set. NewWriteModel sets it from info's access_state, which may itself be
     * missing and so null.
     */
    private String accessState;

    /**
     * Either id may be null when the reply had none; the error code and text are stored as given.
     */
    public PostWriteCallBackData(int errorCode, String errorString, String postId, String threadId) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.postId = postId;
        this.threadId = threadId;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorString() {
        return this.errorString;
    }

    public String getPostId() {
        return this.postId;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public String getAccessState() {
        return this.accessState;
    }

    public void setAccessState(String accessState) {
        this.accessState = accessState;
    }
}
