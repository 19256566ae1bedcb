/*
 * Row data for a forum member list entry, holding a forum id, a forum name and its
 * ForumMemberInfo. getType returns the one TYPE that every instance shares, so the list can match
 * these rows to their adapter.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;
import com.baidu.tieba.tbadkCore.ForumMemberInfo;

public class ForumMemberItem implements com.baidu.adp.widget.ListView.AdapterItem {

	/**
	 * Generated once, when the class loads, so all instances report the same id.
	 */
	public final static BdUniqueId TYPE = BdUniqueId.gen();
	
	private String forumId;
	private String forumName;
	private ForumMemberInfo memberInfo;
	
	@Override
	public BdUniqueId getType() {
		return TYPE;
	}

	public ForumMemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(ForumMemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}	

}
