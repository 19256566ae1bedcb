/*
 * Keeps BdImage entries in one shared LruCache; the bitmap methods wrap and unwrap BdImage over
 * the same entries, so a bitmap put under a key reads back as an image too.
 */
package com.baidu.tbadk.imageManager;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.baidu.adp.widget.image.BdImage;

/** Pictures kept in memory by key, up to an eighth of the heap, the least used dropped first. */
public class ImageMemoryCache {
    private static final ImageMemoryCache INSTANCE = new ImageMemoryCache();
    /**
     * An eighth of the heap in bytes: a 256 MB heap allows 32 MB.
     */
    private final LruCache<String, BdImage> cache = new LruCache<String, BdImage>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BdImage value) {
            // A 100 by 100 ARGB_8888 bitmap counts 40000; an image with no raw bitmap counts 1.
            return value.getRawBitmap() == null ? 1 : value.getRawBitmap().getByteCount();
        }
    };

    public static ImageMemoryCache getInstance() {
        return INSTANCE;
    }

    public BdImage getImage(String key) {
        return key == null ? null : this.cache.get(key);
    }

    public void putImage(String key, BdImage image) {
        // LruCache throws on null keys or values, so those are skipped.
        if (key != null && image != null) {
            this.cache.put(key, image);
        }
    }

    public void removeImage(String key) {
        if (key != null) {
            this.cache.remove(key);
        }
    }

    public Bitmap getBitmap(String key) {
        BdImage image = getImage(key);
        return image == null ? null : image.getRawBitmap();
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            putImage(key, new BdImage(bitmap, false));
        }
    }

    public void removeBitmap(String key) {
        removeImage(key);
    }

    public void clearCache() {
        this.cache.evictAll();
    }
}
