package com.baidu.tieba.im.groupInfo;

import com.baidu.tieba.group.EllipsizingTextView;

class GroupInfoEllipsizeListener implements EllipsizingTextView.OnEllipsizeListener {
    final GroupInfoView viewHolder;

    GroupInfoEllipsizeListener(GroupInfoView groupInfoView) {
        this.viewHolder = groupInfoView;
    }

    @Override
    public void onEllipsize(boolean z) {
        // The more link is visible (0) only while the intro is cut off, and gone (8) otherwise.
        if (z) {
            this.viewHolder.introMoreText.setVisibility(0);
        } else {
            this.viewHolder.introMoreText.setVisibility(8);
        }
    }
}
