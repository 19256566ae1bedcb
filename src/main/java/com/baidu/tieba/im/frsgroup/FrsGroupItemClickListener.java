/*
 * Opens the information page of the tapped group. It reads the row position that the adapter
 * tagged on the view and fetches that item from the adapter. Once the login check passes, it sends
 * a custom message carrying a GroupInfoActivityConfig with the group id and its from value.
 */
package com.baidu.tieba.im.frsgroup;

import android.view.View;

import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.util.MessageHelper;
import com.baidu.tieba.im.data.GroupInfoData;

class FrsGroupItemClickListener implements View.OnClickListener {
    final FrsGroupAdapter adapter;

    FrsGroupItemClickListener(FrsGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v != null) {
            Object tag = v.getTag(Integer.MAX_VALUE);
            if (tag instanceof Integer) {
                int position = ((Integer) tag).intValue();
                if (this.adapter.getItem(position) instanceof GroupInfoData) {
                    GroupInfoData group = (GroupInfoData) this.adapter.getItem(position);
                    if (this.adapter.pageContext.checkUpIsLogin() && group != null) {
                        long groupId = group.getGroupId();
                        int from = group.getFrom();
                        // The from values 4 to 6 are set by FrsGroupLoader.buildItems for types 1
                        // to 3; only those taps are logged with the group id.
                        if (from == 4 || from == 5 || from == 6) {
                            TiebaStatic.log(new StatisticItem("c10331").param("obj_type", String.valueOf(groupId)));
                        }
                        MessageHelper.sendCustomMessage(2008011, new GroupInfoActivityConfig(this.adapter.pageContext.getActivity(), groupId, from));
                    }
                }
            }
        }
    }
}
