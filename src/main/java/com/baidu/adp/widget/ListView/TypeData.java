package com.baidu.adp.widget.ListView;

import com.baidu.adp.BdUniqueId;

/**
 * An item of a list that holds several kinds of rows: its type names the TypeAdapter that shows it.
 */
public interface TypeData {
    /**
     * Matched against TypeAdapter.getType() by identity (==), not by equals.
     */
    BdUniqueId getType();
}
