package com.baidu.tieba.forumMember.adapter;

import com.baidu.adp.BdUniqueId;

/** The type of the member tab's card rows. */
public class ForumMemberCardTypes {
    /**
     * Generated once per process. Rows and the registered adapter must use this same id to be
     * matched.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
}
