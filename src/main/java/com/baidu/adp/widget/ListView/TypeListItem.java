package com.baidu.adp.widget.ListView;

/**
 * The name some callers use for TypeData.
 */
public interface TypeListItem extends TypeData {
}
