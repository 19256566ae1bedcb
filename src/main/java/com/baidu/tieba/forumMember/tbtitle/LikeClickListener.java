/*
 * Turns a click on the title view's like button into a like request for the activity's forum. The
 * request is only sent when `checkUpIsLogin` returns true.
 */
package com.baidu.tieba.forumMember.tbtitle;

import android.view.View;

import com.baidu.tieba.ResourceIds;

class LikeClickListener implements View.OnClickListener {
    final TbTitleActivity activity;

    LikeClickListener(TbTitleActivity tbTitleActivity) {
        this.activity = tbTitleActivity;
    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored, even though this listener is handed to the whole title
        // view.
        if (view.getId() == ResourceIds.id.tbtile_like_btn && this.activity.checkUpIsLogin()) {
            this.activity.likeRequest.likeForum(this.activity.mForumName, this.activity.mForumId);
        }
    }
}
