/*
 * Decodes the hot-topic reply from protobuf bytes into HotTopicData objects. The static decode is
 * shared with the HTTP reply class, so both transports fill the same topic list and error fields
 * on their own message.
 */
package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.HotForum.HotForumResIdl;
import tbclient.HotForum.HotTopicList;

/**
 * The hot-forum reply (socket 303116): the hot topics that the search screen shows.
 */
public class HotForumSocketResponseMessage extends SocketResponsedMessage {
    private List<HotTopicData> hotTopics;

    public HotForumSocketResponseMessage() {
        super(303116);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.hotTopics = decode(this, data);
    }

    public List<HotTopicData> getHotTopics() {
        return this.hotTopics;
    }

    /** Reads a HotForumResIdl into the message's error and the list of topics. */
    static List<HotTopicData> decode(ResponsedMessage<?> message, byte[] data) {
        // Wire's parseFrom throws on malformed bytes; the exception leaves decodeInBackGround,
        // which declares throws Exception, so hotTopics stays unassigned.
        HotForumResIdl idl = new Wire(new Class[0]).parseFrom(data, HotForumResIdl.class);
        List<HotTopicData> topics = new ArrayList<>();
        // The error is copied only when errorno is present, and topics are still read afterwards,
        // so one reply can carry both an error and topics.
        if (idl.error != null && idl.error.errorno != null) {
            message.setError(idl.error.errorno);
            message.setErrorString(idl.error.usermsg);
        }
        // A reply with no data part gives an empty list, never null.
        if (idl.data != null) {
            for (HotTopicList topic : idl.data.hot_topic) {
                HotTopicData topicData = new HotTopicData();
                topicData.loadFromTopicList(topic);
                topics.add(topicData);
            }
        }
        return topics;
    }
}
