/*
 * Holds one forum row in the selection list: its icon, name, id and a selected flag, reported
 * under a shared row type id.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.tieba.card.data.BaseCardData;

/**
 * 选择贴吧列表中的单个吧条目及其选中状态。
 */
public class ForumItemModel extends BaseCardData {
	public String forumIcon;
	public String forumName;
	public Long forumId;
	public boolean isSelect = false;
	public static final BdUniqueId FORUM_TYPE = BdUniqueId.gen();

	public BdUniqueId getType() {
		return FORUM_TYPE;
	}
}
