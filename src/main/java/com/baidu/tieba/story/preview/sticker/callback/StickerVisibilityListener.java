/*
 * Lets the sticker grid report when it is shown or hidden.
 */
package com.baidu.tieba.story.preview.sticker.callback;

public interface StickerVisibilityListener {
    // 贴纸显示状态改变时的通知
    void onStickerGridVisibilityChanged(boolean visible);
}
