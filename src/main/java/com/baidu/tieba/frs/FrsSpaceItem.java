package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItem;

/**
 * A blank row of a forum page's list, of a given height and background.
 */
public class FrsSpaceItem implements ListItem {
    /**
     * One id for all blank rows, whatever their height or background.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    /**
     * Both the height and the background are 0 until they are set.
     */
    private int height;
    private int bgResId;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The background resource, 0 for none. */
    public int getBgResId() {
        return this.bgResId;
    }

    public void setBackgroundResId(int bgResId) {
        this.bgResId = bgResId;
    }
}
