/*
 * Forwards a tap on an existing photo in a photo wall to the wall's photoClickListener through
 * onPhotoClick. It passes the view, type code 1, the photo's data and its position, and does
 * nothing when no listener is set.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.tbadk.coreExtra.data.PhotoUrlData;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoWallView photoWallView;
    private final PhotoUrlData photoUrlData;
    private final int position;

    PhotoItemClickListener(PhotoWallView photoWallView, PhotoUrlData photoUrlData, int position) {
        this.photoWallView = photoWallView;
        this.photoUrlData = photoUrlData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.photoWallView.photoClickListener != null) {
            // This calls onPhotoClick, while AddPhotoClickListener calls onClick with type 2 and
            // null data.
            this.photoWallView.photoClickListener.onPhotoClick(v, 1, this.photoUrlData, this.position);
        }
    }
}
