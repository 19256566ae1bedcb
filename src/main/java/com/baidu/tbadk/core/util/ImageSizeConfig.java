package com.baidu.tbadk.core.util;

/**
 * Sizes pictures are scaled to before the app uses them.
 */
public class ImageSizeConfig {
    private static final ImageSizeConfig INSTANCE = new ImageSizeConfig();
    /** The longer side, in pixels, of a picture that goes into a post. */
    private static final int POST_IMAGE_SIZE = 1600;

    public static ImageSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getPostImageSize() {
        // A fixed value; the instance only gives callers one place to ask.
        return POST_IMAGE_SIZE;
    }
}
