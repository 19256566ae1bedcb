/*
 * Runs when the navigation bar's fade animation in the group image viewer ends. It reopens the
 * toggle gate for the next tap, and after a fade-out it hides the bar for real.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;
import android.view.animation.Animation;

class GroupImageAnimationListener implements Animation.AnimationListener {
    final GroupImageClickListener groupImageListener;

    GroupImageAnimationListener(GroupImageClickListener groupImageClickListener) {
        this.groupImageListener = groupImageClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isFirstLoad was cleared when the animation started; setting it back lets a later tap
        // start another fade.
        this.groupImageListener.activity.isFirstLoad = true;
        if (this.groupImageListener.activity.isSaving) {
            // isSaving is set only on the fade-out branch; fillAfter is false, so without GONE
            // here the bar would reappear once the animation ends.
            this.groupImageListener.activity.isSaving = false;
            this.groupImageListener.activity.mNavigationBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
