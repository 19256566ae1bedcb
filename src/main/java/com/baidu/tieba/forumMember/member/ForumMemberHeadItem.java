/*
 * Carries the data of the member tab's head row: the forum's id and name and the user's like data.
 * The caller sets these and they are read back unchanged. Every instance reports the same TYPE, so
 * the list can pick one row view for all head rows.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeData;
import com.baidu.tieba.tbadkCore.ForumLikeData;

/**
 * The member tab's head row: the forum, and the user's like state and level in it.
 */
public class ForumMemberHeadItem implements TypeData {
    /**
     * Generated once when the class loads and shared by every instance.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private ForumLikeData likeData;
    private String forumId;
    private String forumName;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public ForumLikeData getLikeData() {
        return this.likeData;
    }

    public void setLikeData(ForumLikeData likeData) {
        this.likeData = likeData;
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }
}
