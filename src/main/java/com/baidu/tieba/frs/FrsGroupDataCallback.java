package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.ListItem;

import java.util.ArrayList;

/** How a forum page hears the rows of a tab that a plug-in loads (cmd 4 is the groups tab, type its sub-tab). */
public interface FrsGroupDataCallback {
    /**
     * data holds the page and error state, and items holds the rows to show.
     */
    void onDataLoaded(int cmd, int type, FrsGroupResponseData data, ArrayList<ListItem> items);
}
