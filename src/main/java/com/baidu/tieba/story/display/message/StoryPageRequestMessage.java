/*
 * Request for the story page, sent over socket or HTTP under one command pair; encode puts the
 * user id list, thread id and forum id into a DataReq wrapped in StorypageReqIdl.
 */
package com.baidu.tieba.story.display.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsUtil;
import com.squareup.wire.Message;

import java.util.List;

import tbclient.Storypage.DataReq;
import tbclient.Storypage.StorypageReqIdl;

public class StoryPageRequestMessage extends NetMessage {
    public long forumId;
    /**
     * otherUid and uniqueTag are not encoded; they travel with the message so the model can match
     * the reply and stamp its stories.
     */
    public int otherUid = 0;
    public List<Long> storyUserIdList;
    public long threadId;
    public String uniqueTag;

    public StoryPageRequestMessage() {
        super(1003342, 309472);
    }

    @Override
    public Message encode(boolean updateCommonParams) {
        DataReq.Builder dataReq = new DataReq.Builder();
        dataReq.story_user_ids = this.storyUserIdList;
        dataReq.thread_id = Long.valueOf(this.threadId);
        dataReq.forum_id = Long.valueOf(this.forumId);
        if (updateCommonParams) {
            CommonParamsUtil.bindCommonParamsToProtobufData(dataReq, true);
        }
        StorypageReqIdl.Builder req = new StorypageReqIdl.Builder();
        req.data = dataReq.build(false);
        return req.build(false);
    }
}
