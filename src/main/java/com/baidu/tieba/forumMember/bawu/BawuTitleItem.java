/*
 * Holds the text of one title row; getItemType returns 0 for every such row.
 */
package com.baidu.tieba.forumMember.bawu;

/** A role's title row: "role(n)". */
public class BawuTitleItem implements BawuListItem {
    private String title;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
