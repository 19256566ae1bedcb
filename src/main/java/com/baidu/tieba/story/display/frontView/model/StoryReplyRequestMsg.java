/*
 * Request message for a thread's reply list. The caller fills the public fields before sending,
 * and encode wraps them into a DataReq inside a StoryReplyReqIdl. It uses the same two command ids
 * that StoryReplyDataManager's listener and the response classes are built with.
 */
package com.baidu.tieba.story.display.frontView.model;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.StoryReply.DataReq;
import tbclient.StoryReply.StoryReplyReqIdl;

public class StoryReplyRequestMsg extends NetMessage {
    public long threadId;
    public long userId;
    public int objLocate;

    public StoryReplyRequestMsg() {
        super(1003349, 309473);
    }

    @Override
    protected Object encode(boolean protocolBuffered) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.thread_id = threadId;
        builder.story_user_id = userId;
        builder.obj_locate = this.objLocate;
        StoryReplyReqIdl.Builder reqBuilder = new StoryReplyReqIdl.Builder();
        // Common parameters must be bound to the inner builder before builder.build is called, or
        // they would be missing from the encoded data.
        CommonParamsUtil.bindCommonParamsToProtobufData(builder, true, false, true);
        reqBuilder.data = builder.build(true);
        return reqBuilder.build(true);
    }
}
