package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;

import tbclient.MemberGroupInfo;

/**
 * List row data for one member group; TYPE routes it to ForumMemberTeamAdapter, which binds it as
 * the MemberGroupItem it is.
 */
public class ForumMemberTeamItem extends MemberGroupItem {
    /**
     * Generated once when the class loads, so every instance shares the same type id.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private boolean showDivider = false;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public MemberGroupInfo getGroupInfo() {
        return getMemberGroupInfo();
    }

    public void setGroupInfo(MemberGroupInfo memberGroupInfo) {
        setMemberGroupInfo(memberGroupInfo);
    }

    public void setShowDivider(boolean z) {
        this.showDivider = z;
    }
}
