package com.baidu.adp.widget.ListView;

/**
 * The name some callers use for TypeData: an item of a list of several row types.
 */
public interface ListItemData extends TypeData {
}
