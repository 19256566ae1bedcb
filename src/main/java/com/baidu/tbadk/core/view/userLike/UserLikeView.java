/*
 * Calls a controller makes on a follow button: hide it, show the like state, and give it its
 * button view and click handling.
 */
package com.baidu.tbadk.core.view.userLike;

import android.view.View;

/** A follow button that a UserLikeController drives. */
public interface UserLikeView {
    void setHidden(boolean hidden);

    void updateLikeStatus(boolean hidden, boolean changeLayout);

    void updateState(int currentState);

    void setLikeButton(View likeButton);

    void setOnLikeClickListener(View.OnClickListener listener);
}
