package cn.peldarel.baobao.sdk;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * The memory cache of found pictures, shared by the image loader and the picture list.
 */
public class ImageCacheHolder {
    private static ImageCacheHolder instance;
    /**
     * The limit is in bytes: 4 * 1024 * 1024 = 4 MiB; the least recently used pictures are dropped
     * first.
     */
    private final MemoryCacheAware<String, Bitmap> memoryCache = new LruMemoryCache(4 * 1024 * 1024);

    public static synchronized ImageCacheHolder getInstance() {
        if (instance == null) {
            instance = new ImageCacheHolder();
        }
        return instance;
    }

    public MemoryCacheAware<String, Bitmap> getMemoryCache() {
        return this.memoryCache;
    }
}
