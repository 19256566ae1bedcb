package com.baidu.tbadk.core.util;

import android.util.DisplayMetrics;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** The sizes in which the app asks the server for pictures, after this screen's width. */
public class LocalViewSize {
    /**
     * One shared instance; it holds no state.
     */
    private static final LocalViewSize INSTANCE = new LocalViewSize();

    /** A picture size in pixels. */
    public static class ImageSize {
        public int width;
        public int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static LocalViewSize getInstance() {
        return INSTANCE;
    }

    /** A thumbnail: a quarter of the screen's width, square. */
    public ImageSize getSmallSize() {
        // Read on each call, so it follows rotation. Integer division, e.g. a width of 1080 gives
        // 270.
        int side = metrics().widthPixels / 4;
        return new ImageSize(side, side);
    }

    /** A full picture: the screen's size. */
    public ImageSize getBigSize() {
        DisplayMetrics metrics = metrics();
        // Follows the current orientation, so landscape gives width and height swapped.
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    private static DisplayMetrics metrics() {
        return TbadkCoreApplication.getInst().getResources().getDisplayMetrics();
    }
}
