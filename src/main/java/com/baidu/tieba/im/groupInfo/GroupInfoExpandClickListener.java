/*
 * Expands the group intro text on click by raising its line limit.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

class GroupInfoExpandClickListener implements View.OnClickListener {
    final GroupInfoView viewHolder;

    GroupInfoExpandClickListener(GroupInfoView groupInfoView) {
        this.viewHolder = groupInfoView;
    }

    @Override
    public void onClick(View view) {
        // 1000 lines serves as a practically unlimited cap; nothing here restores the shorter
        // limit.
        this.viewHolder.groupIntroText.setMaxLines(1000);
    }
}
