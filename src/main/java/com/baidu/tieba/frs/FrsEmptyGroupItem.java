package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItem;

/** The row a forum page's groups tab shows when the phone is offline. */
public class FrsEmptyGroupItem implements ListItem {
    /**
     * Made once per process. The adapter for this row is matched by this id.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
