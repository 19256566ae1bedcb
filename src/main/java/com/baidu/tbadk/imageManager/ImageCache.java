package com.baidu.tbadk.imageManager;

import android.graphics.Bitmap;

/** The name some callers use for ImageMemoryCache: puts go into the same cache. */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Bitmap bitmap) {
        // putBitmap drops null bitmaps, so nothing is stored for them.
        ImageMemoryCache.getInstance().putBitmap(key, bitmap);
    }
}
