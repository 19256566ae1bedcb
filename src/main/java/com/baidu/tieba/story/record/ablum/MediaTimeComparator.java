/*
 * Sorts media items newest first by last-modified time; a pair with a null item, or with equal
 * times, compares as equal.
 */
package com.baidu.tieba.story.record.ablum;

import java.util.Comparator;

/**
 * 媒体列表以时间进行排序
 */
public class MediaTimeComparator implements Comparator {
	@Override
	public int compare(Object object1, Object object2) {
		return compareByLastModified((MediaItem) object1, (MediaItem) object2);
	}
	
	/**
	 * 根据最后编辑时间排序
	 */
	public int compareByLastModified(MediaItem item1, MediaItem item2) {
		int result = 0;
		if (item1 != null && item2 != null) {
			// Example: times 100 and 200 give 1, so the older item sorts after the newer one.
			if (item1.getLastModified() < item2.getLastModified()) {
				result = 1;
			}
			if (item1.getLastModified() > item2.getLastModified()) {
				result = -1;
			}
		}
		return result;
	}
}
