/*
 * Builds the two row adapters for the privacy list and registers them with the list view. Forum
 * rows use FORUM_TYPE and the header uses HEADER_TYPE, and both share the one callback.
 */
package com.baidu.tieba.setting.threadPrivacy.select.view;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.ItemAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumItemModel;
import com.baidu.tieba.setting.threadPrivacy.select.model.ThreadPrivacyHeaderModel;

import java.util.ArrayList;
import java.util.List;

public class ThreadPrivacyAdapters {
    private List<ItemAdapter> mAdapters = new ArrayList<>();

    public ThreadPrivacyAdapters(BaseActivity activity, BdTypeListView listView, ThreadPrivacySelectCallback listener) {
        ForumAdapter forumAdapter = new ForumAdapter(activity.getPageContext(), ForumItemModel.FORUM_TYPE, listener);
        HideAllAdapter hideAllAdapter = new HideAllAdapter(activity, ThreadPrivacyHeaderModel.HEADER_TYPE, listener);
        this.mAdapters.add(forumAdapter);
        this.mAdapters.add(hideAllAdapter);
        // Registration happens in the constructor, so creating this object is what connects the
        // adapters to the list.
        listView.addAdapters(this.mAdapters);
    }
}
