/*
 * Stands as the list's first row and carries two flags: hideAll, and whether paging of the forum
 * rows is active.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeListItem;

public class ThreadPrivacyHeaderModel implements TypeListItem {
	public boolean nextPageEnabled;
	public static final BdUniqueId HEADER_TYPE = BdUniqueId.gen();
	public boolean hideAll;

	@Override
	public BdUniqueId getType() {
		return HEADER_TYPE;
	}
}
