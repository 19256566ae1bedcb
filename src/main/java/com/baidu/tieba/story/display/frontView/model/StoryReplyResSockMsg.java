/*
 * Socket counterpart of StoryReplyResHttpMsg, with identical decoding. A server error is recorded
 * and leaves result null; otherwise the DataRes payload is kept. originTid is copied from the
 * originating StoryReplyRequestMsg so that StoryReplyDataManager can drop replies for a thread
 * that is no longer shown.
 */
package com.baidu.tieba.story.display.frontView.model;

import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.StoryReply.DataRes;
import tbclient.StoryReply.StoryReplyResIdl;

public class StoryReplyResSockMsg extends SocketResponsedMessage {
    //请求对应的帖子id
    public long originTid;
    public DataRes result;


    public StoryReplyResSockMsg() {
        super(309473);
    }

    @Override
    public void decodeInBackGround(int i, byte[] bytes) throws Exception {
        StoryReplyResIdl mData = (StoryReplyResIdl)new Wire(new Class[0]).parseFrom(bytes,StoryReplyResIdl.class);
        if (mData.error != null) {
            this.setError(mData.error.errorno.intValue());
            this.setErrorString(mData.error.usermsg);
        }

        // Both conditions must hold; an error reply with data still leaves result null.
        if (this.getError() == 0 && mData.data != null) {
            result = mData.data;
        }
    }

    @Override
    public void setOrginalMessage(Message<?> message) {
        super.setOrginalMessage(message);
        // Without a StoryReplyRequestMsg extra, originTid keeps its default of 0.
        if (message.getExtra() instanceof StoryReplyRequestMsg) {
            this.originTid = ((StoryReplyRequestMsg) message.getExtra()).threadId;
        }
    }
}
