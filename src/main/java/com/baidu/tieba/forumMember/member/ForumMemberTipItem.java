/*
 * A row with no data of its own; only its type, taken from ForumMemberTipTypes, tells the list
 * which row view to use.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeData;
import com.baidu.tieba.forumMember.adapter.ForumMemberTipTypes;

/**
 * The member tab's tip row.
 */
public class ForumMemberTipItem implements TypeData {
    @Override
    public BdUniqueId getType() {
        return ForumMemberTipTypes.TYPE;
    }
}
