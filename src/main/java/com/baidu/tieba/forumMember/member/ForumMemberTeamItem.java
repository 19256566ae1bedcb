package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeData;

import tbclient.MemberGroupInfo;

/**
 * List row data for one member group; TYPE routes it to ForumMemberTeamAdapter.
 */
public class ForumMemberTeamItem implements TypeData {
    /**
     * Generated once when the class loads, so every instance shares the same type id.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private String forumId;
    private String forumName;
    private MemberGroupInfo groupInfo;
    private boolean showDivider = false;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public MemberGroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public void setGroupInfo(MemberGroupInfo memberGroupInfo) {
        this.groupInfo = memberGroupInfo;
    }

    public void setShowDivider(boolean z) {
        this.showDivider = z;
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String str) {
        this.forumId = str;
    }

    public void setForumName(String str) {
        this.forumName = str;
    }
}
