/*
 * Decodes the socket reply to the forum detail request into the forum info and hot threads; the
 * body is the same GetForumDetailResIdl that the HTTP reply carries.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetForumDetail.GetForumDetailResIdl;
import tbclient.RecommendForumInfo;
import tbclient.SimpleThreadInfo;

/** A forum's detail as the server answers it over the socket (303021): the forum and its hot threads. */
public class ForumDetailSocketResponse extends SocketResponsedMessage {
    private RecommendForumInfo forumInfo;
    private final List<SimpleThreadInfo> threadList = new ArrayList<>();

    public ForumDetailSocketResponse() {
        super(303021);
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
        // An error in the body sets this message's error code and user message, and the data is
        // still read when present.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // No data leaves forumInfo null and the list empty, and the activity then reports a
        // network error.
        if (res.data != null) {
            this.forumInfo = res.data.forum_info;
            this.threadList.addAll(res.data.thread);
        }
    }
}
