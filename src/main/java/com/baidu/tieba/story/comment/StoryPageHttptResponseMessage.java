/*
 * Receives the HTTP reply to a comment page request, command 1001801. It hands the bytes to a
 * StoryPageReply and reads every result from it, so it decodes exactly like the socket reply.
 */
package com.baidu.tieba.story.comment;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

/** The HTTP reply to a StoryPageRequestMessage. */
public class StoryPageHttptResponseMessage extends TbHttpResponsedMessage {
    private final StoryPageReply reply = new StoryPageReply();

    public StoryPageHttptResponseMessage() {
        super(1001801);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // The getters only hold values once this background decode has run.
        this.reply.decode(this, data);
    }

    public StoryCommentData getPbData() {
        return this.reply.pbData;
    }

    public int getUpdateType() {
        return this.reply.updateType(this);
    }

    public int getDownSize() {
        return this.reply.downSize;
    }

    public long getCostTime() {
        return this.reply.costTime;
    }
}
