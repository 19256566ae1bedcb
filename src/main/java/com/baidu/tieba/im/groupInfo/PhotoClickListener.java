/*
 * Callback for a photo tap, carrying a type, payload and index.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

public interface PhotoClickListener {
    void onPhotoClick(View view, int type, Object data, int index);
}
