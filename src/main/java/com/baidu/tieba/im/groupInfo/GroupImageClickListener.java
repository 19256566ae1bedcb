/*
 * Handles taps in the group image viewer. Back returns the current image index as the result, the
 * save button starts a download task for the current image, and any other view toggles the
 * navigation bar with a 300 ms fade. The toggle depends on isFirstLoad and isSaving, which
 * GroupImageAnimationListener resets when the fade ends.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.baidu.tieba.ResourceIds;

class GroupImageClickListener implements View.OnClickListener {
    final GroupImageActivity activity;

    GroupImageClickListener(GroupImageActivity groupImageActivity) {
        this.activity = groupImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Back and save respond only while the navigation bar is not GONE, so taps on them while
        // the bar is hidden do nothing.
        if (view == this.activity.mBack) {
            if (this.activity.mNavigationBar.getVisibility() != View.GONE) {
                Intent intent = new Intent();
                intent.putExtra("index", this.activity.mIndex);
                // Result code -1 is Activity.RESULT_OK; the "index" extra carries the image shown
                // when leaving.
                this.activity.setResult(-1, intent);
                this.activity.finish();
            }
        } else if (view == this.activity.saveButtonContainer) {
            if (this.activity.mNavigationBar.getVisibility() != View.GONE) {
                try {
                    // Without image data in the pager, a no-data toast appears instead. Any
                    // exception raised while reading the data or starting the task is caught and
                    // dropped without a toast.
                    byte[] srcData = this.activity.imageViewPager.getCurrentImageData();
                    if (srcData != null) {
                        this.activity.downloadTask = this.activity.new DownloadImageTask(this.activity.imageViewPager.getCurrentImageUrl(), srcData);
                        this.activity.downloadTask.execute(new String[0]);
                        // The save label gives way to the progress bar while the
                        // task runs.
                        this.activity.saveText.setVisibility(View.INVISIBLE);
                        this.activity.showProgressBar();
                        return;
                    }
                    this.activity.showToast(this.activity.getPageContext().getString(ResourceIds.string.no_data));
                } catch (Exception e) {
                }
            }
        } else if (this.activity.isFirstLoad) {
            // A bar that is GONE or INVISIBLE fades in from alpha 0; a visible bar fades out and
            // is hidden when the animation ends.
            if (this.activity.mNavigationBar.getVisibility() != View.VISIBLE) {
                this.activity.mNavigationBar.setVisibility(View.VISIBLE);
                this.activity.imageViewPager.onNavigationShow();
                this.activity.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            } else {
                this.activity.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
                // This flag tells GroupImageAnimationListener to set the bar to GONE once the
                // fade-out finishes.
                this.activity.isSaving = true;
                this.activity.imageViewPager.onNavigationHide();
            }
            this.activity.fadeAnimation.setDuration(300);
            this.activity.fadeAnimation.setFillAfter(false);
            this.activity.fadeAnimation.setAnimationListener(new GroupImageAnimationListener(this));
            // Clearing the gate before starting makes taps during the 300 ms fade ignored until
            // onAnimationEnd sets it back.
            this.activity.isFirstLoad = false;
            this.activity.mNavigationBar.startAnimation(this.activity.fadeAnimation);
        }
    }
}
