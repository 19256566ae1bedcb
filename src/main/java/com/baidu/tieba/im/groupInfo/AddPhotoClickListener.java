/*
 * Forwards a tap on a photo wall's add slot to the wall's photoClickListener, passing the tapped
 * view, type code 2, no photo data and this slot's position.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoWallView photoWallView;
    private final int position;

    AddPhotoClickListener(PhotoWallView photoWallView, int position) {
        this.photoWallView = photoWallView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.photoWallView.photoClickListener != null) {
            this.photoWallView.photoClickListener.onClick(v, 2, null, this.position);
        }
    }
}
