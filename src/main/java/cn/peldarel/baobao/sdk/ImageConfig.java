package cn.peldarel.baobao.sdk;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * How the found pictures are loaded: kept in memory and on disc, at most 600 px on a side.
 */
public class ImageConfig {
    public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * Largest width and height, in pixels, that found pictures are loaded at.
     */
    public static final ImageSize IMAGE_SIZE = new ImageSize(600, 600);
}
