/*
 * Row data for one member group: the group's MemberGroupInfo plus its forum id and name, with one
 * TYPE shared by all instances.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;

import tbclient.MemberGroupInfo;

public class MemberGroupItem implements com.baidu.adp.widget.ListView.AdapterItem {

	public final static BdUniqueId TYPE = BdUniqueId.gen();
	
	private MemberGroupInfo memberGroupInfo;
	private String forumId;
	private String forumName;
	private boolean night = false;
	
	@Override
	public BdUniqueId getType() {
		return TYPE;
	}

	public MemberGroupInfo getMemberGroupInfo() {
		return memberGroupInfo;
	}

	public void setMemberGroupInfo(MemberGroupInfo memberGroupInfo) {
		this.memberGroupInfo = memberGroupInfo;
	}

	public void setNight(boolean night) {
		this.night = night;
	}

	public String getForumId() {
		return forumId;
	}

	/**
	 * ForumMemberTeamAdapter parses this into a long when the group title is clicked; text that is
	 * not a number gives 0.
	 */
	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}
	
}
