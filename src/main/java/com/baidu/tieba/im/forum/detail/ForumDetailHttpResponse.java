/*
 * Decodes the HTTP body of the forum detail reply, a protobuf GetForumDetailResIdl, into the forum
 * info and hot thread list that ForumDetailActivity shows; the socket reply decodes the same
 * message in the same way.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetForumDetail.GetForumDetailResIdl;
import tbclient.RecommendForumInfo;
import tbclient.SimpleThreadInfo;

/** A forum's detail as the server answers it over HTTP (1002509): the forum and its hot threads. */
public class ForumDetailHttpResponse extends TbHttpResponsedMessage {
    private RecommendForumInfo forumInfo;
    private final List<SimpleThreadInfo> threadList = new ArrayList<>();

    public ForumDetailHttpResponse() {
        super(1002509);
    }

    public RecommendForumInfo getForumInfo() {
        return this.forumInfo;
    }

    public List<SimpleThreadInfo> getThreadList() {
        return this.threadList;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        GetForumDetailResIdl res = new Wire(new Class[0]).parseFrom(bytes, GetForumDetailResIdl.class);
        // When the body carries an error, it becomes this message's error code and text; the data
        // is still read below.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Without data the forum info stays null, which the activity then shows as a network
        // error.
        if (res.data != null) {
            this.forumInfo = res.data.forum_info;
            this.threadList.addAll(res.data.thread);
        }
    }
}
