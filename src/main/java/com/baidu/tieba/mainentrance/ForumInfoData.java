/*
 * Copies one hot-forum entry from a protocol ForumInfo message into private fields that have no
 * accessors here, so loadFromForumInfo is the only shown way they are set.
 */
package com.baidu.tieba.mainentrance;

import tbclient.HotForum.ForumInfo;

public class ForumInfoData {
    private String forumAvatar;     //	吧头像地址
    private long forumId;           //	forum_id	贴吧id
    private String forumName;       //	forum_name	贴吧名
    private long timeOut;
    private long memberCount;       //	member_count	会员数
    private long threadCount;       //	thread_count	帖子数

    /**
     * A null message is ignored and leaves every field at its previous value: zero or null on a
     * fresh object, or stale data on a reused one.
     */
    public void loadFromForumInfo(ForumInfo forumInfo) {
        if (forumInfo != null) {
            forumAvatar = forumInfo.avatar;
            forumId = forumInfo.forum_id;
            forumName = forumInfo.forum_name;
            timeOut = forumInfo.time_out;
            memberCount = forumInfo.member_count;
            threadCount = forumInfo.thread_count;
        }
    }

}
