/*
 * Bundles the header row with one page of forum rows, as passed to the view's setForumData.
 */
package com.baidu.tieba.setting.threadPrivacy.select.model;

import java.util.List;

/**
 * 选择贴吧页面的数据：头部条目与吧列表。
 */
public class ForumPrivacyData{
    public ThreadPrivacyHeaderModel header;
    public List<ForumItemModel> forumList;
}
