package com.baidu.tieba.im.groupInfo;

import android.view.View;
import com.baidu.tieba.group.EllipsizingTextView;

class GroupInfoEllipsizeListener implements EllipsizingTextView.OnEllipsizeListener {
    final GroupInfoView viewHolder;

    GroupInfoEllipsizeListener(GroupInfoView groupInfoView) {
        this.viewHolder = groupInfoView;
    }

    @Override
    public void onEllipsize(boolean z) {
        // The more link is visible only while the intro is cut off, and gone otherwise.
        if (z) {
            this.viewHolder.introMoreText.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.introMoreText.setVisibility(View.GONE);
        }
    }
}
