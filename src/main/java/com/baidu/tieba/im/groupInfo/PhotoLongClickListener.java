/*
 * Callback for a long press on a photo, with payload and index.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

public interface PhotoLongClickListener {
    void onPhotoLongClick(View view, Object data, int index);
}
