package com.baidu.tieba.story.preview.sticker.callback;

import com.baidu.tieba.story.preview.sticker.view.StickerImageView;

/**
 * 处理贴正被选中,删除的事件
 */

public interface StickerActionListener {

    /**
     * 贴正被选中
     */
    void onStickerSelected(StickerImageView stickerImageView, boolean isSelected);

    /**
     * 贴正被删除
     */
    void onStickerDeleted(StickerImageView stickerImageView);

    /**
     * 清除所有贴正
     */
    void onStickerCleared();

    /**
     * 贴正被移动
     */
    void onStickerMoved(StickerImageView stickerImageView);

}
