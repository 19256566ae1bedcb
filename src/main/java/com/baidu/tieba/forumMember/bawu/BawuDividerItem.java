package com.baidu.tieba.forumMember.bawu;

/** The divider row between two roles. */
public class BawuDividerItem implements BawuListItem {
    @Override
    public int getItemType() {
        // Item types are 0 for a title, 1 for a member row and 2 for a divider.
        return 2;
    }
}
