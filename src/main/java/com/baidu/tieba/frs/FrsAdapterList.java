package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.TypeData;

import java.util.ArrayList;

/**
 * The items of a forum page tab, handed to plug-ins (CustomResponsedMessage 2003011) to add
 * theirs, with the tab's type and forum when the page sets them.
 */
public class FrsAdapterList extends ArrayList<TypeData> {
    /**
     * Until setTab is called, the type and id are 0 and the name is null.
     */
    private int tabType;
    private String forumName;
    private long forumId;

    /** Which tab of which forum the items are for (a plug-in adds items to its own tab type). */
    public void setTab(int tabType, String forumName, long forumId) {
        this.tabType = tabType;
        this.forumName = forumName;
        this.forumId = forumId;
    }

    public int getTabType() {
        return this.tabType;
    }

    public String getForumName() {
        return this.forumName;
    }

    public long getForumId() {
        return this.forumId;
    }

    /** Inserts the item at the position, or at the end when the list is shorter. */
    public void addItem(int position, TypeData item) {
        // The position is clamped to 0..size(), so it never throws for a bad position. For
        // example, -1 inserts first, and 10 in a list of 3 inserts at index 3.
        add(Math.max(0, Math.min(position, size())), item);
    }
}
