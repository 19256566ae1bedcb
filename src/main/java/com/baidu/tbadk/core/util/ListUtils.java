package com.baidu.tbadk.core.util;

import java.util.Collection;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        // null counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    /** The size of the list, 0 for null. */
    public static int getCount(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The item at the index, or null for a null list or an index out of range. */
    public static <T> T getItem(List<T> list, int index) {
        // Also null when the stored item is itself null; callers can't tell the two apart.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
