package com.baidu.adp.widget.image;

import android.graphics.Bitmap;

/** A decoded picture as the image caches keep it. */
public class BdImage {
    private final Bitmap bitmap;

    /** The picture; gif tells a GIF's first frame, which is kept as a still picture. */
    public BdImage(Bitmap bitmap, boolean gif) {
        this.bitmap = bitmap;
    }

    /**
     * The same bitmap that was passed in, not a copy.
     */
    public Bitmap getRawBitmap() {
        return this.bitmap;
    }
}
