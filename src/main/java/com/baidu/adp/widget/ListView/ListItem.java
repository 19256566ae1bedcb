package com.baidu.adp.widget.ListView;

/** The name some callers use for an item of a list of several row types. */
public interface ListItem extends TypeListItem {
}
