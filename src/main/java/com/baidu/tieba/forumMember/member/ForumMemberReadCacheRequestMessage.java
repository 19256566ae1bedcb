package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Asks for the member tab's cached data of a forum (2003009).
 */
public class ForumMemberReadCacheRequestMessage extends CustomMessage<Object> {
    private final String forumName;

    public ForumMemberReadCacheRequestMessage(String forumName) {
        super(2003009);
        // The key is the forum name, which is how ForumMemberCache stores it.
        this.forumName = forumName;
    }

    public String getForumName() {
        return this.forumName;
    }
}
