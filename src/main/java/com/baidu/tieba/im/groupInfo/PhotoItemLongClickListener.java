/*
 * Forwards a long press on a photo wall item to the wall's photoLongClickListener with the item's
 * data and position. Nothing is forwarded when no long-click listener is set.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

import com.baidu.tbadk.coreExtra.data.PhotoUrlData;

class PhotoItemLongClickListener implements View.OnLongClickListener {
    final PhotoWallView photoWallView;
    private final PhotoUrlData photoUrlData;
    private final int position;

    PhotoItemLongClickListener(PhotoWallView photoWallView, PhotoUrlData photoUrlData, int position) {
        this.photoWallView = photoWallView;
        this.photoUrlData = photoUrlData;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.photoWallView.photoLongClickListener != null) {
            this.photoWallView.photoLongClickListener.onPhotoLongClick(v, this.photoUrlData, this.position);
        }
        // Returning true consumes the long press even when no listener is set to receive it.
        return true;
    }
}
