package com.baidu.tieba.forumMember.adapter;

import com.baidu.adp.BdUniqueId;

/** The type of the member tab's tip rows. */
public class ForumMemberTipTypes {
    /**
     * Generated once per process. ForumMemberTipItem returns this id, so its rows reach
     * ForumMemberTipAdapter.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
}
