package com.baidu.tieba.launcherGuide.topRec;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.tieba.R;

/**
 * The end of a like: counted on success; otherwise the row turns back to not liked and the
 * error shows.
 */
class LikeResultCallback extends LoadDataCallback {
    private final TopRecActivity activity;
    private final int position;
    private final int forumId;

    LikeResultCallback(TopRecActivity activity, int position, int forumId) {
        this.activity = activity;
        this.position = position;
        this.forumId = forumId;
    }

    @Override
    public void onLoaded(Object obj) {
        // Any non-null result is success; null means the like failed.
        if (obj != null) {
            this.activity.increaseLikeCount();
            return;
        }
        // This uses the position taken when the like began; the row is not looked up again by id.
        this.activity.markForumUnliked(this.position, this.forumId);
        this.activity.showToast(R.string.top_rec_like_failed);
    }
}
