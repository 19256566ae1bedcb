/*
 * Lets the hot-topic reply arrive over HTTP with the same result as over socket.
 * decodeInBackGround hands the raw bytes to the shared HotForumSocketResponseMessage.decode, which
 * also sets this message's error, and getHotTopics returns the list it built.
 */
package com.baidu.tieba.mainentrance;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

import java.util.List;

/**
 * The hot-forum reply over HTTP (1001534), read as HotForumSocketResponseMessage reads it.
 */
public class HotForumHttpResponseMessage extends TbHttpResponsedMessage {
    private List<HotTopicData> hotTopics;

    public HotForumHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.hotTopics = HotForumSocketResponseMessage.decode(this, data);
    }

    public List<HotTopicData> getHotTopics() {
        // Null until decoding has run.
        return this.hotTopics;
    }
}
