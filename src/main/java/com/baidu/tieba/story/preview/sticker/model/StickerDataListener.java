/*
 * Receives the sticker URL list that StickerModel decodes; the list may be null.
 */
package com.baidu.tieba.story.preview.sticker.model;

import java.util.List;

public interface StickerDataListener {
    void onDataLoaded(List<String> list);
}
