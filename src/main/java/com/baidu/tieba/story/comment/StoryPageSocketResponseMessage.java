/*
 * Receives the socket reply to a comment page request, command 302001. Decoding and every value
 * come from a StoryPageReply, the same one the HTTP reply uses.
 */
package com.baidu.tieba.story.comment;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/** The socket reply to a StoryPageRequestMessage. */
public class StoryPageSocketResponseMessage extends SocketResponsedMessage {
    private final StoryPageReply reply = new StoryPageReply();

    public StoryPageSocketResponseMessage() {
        super(302001);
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
