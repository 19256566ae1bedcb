package com.baidu.adp.widget.image;

import android.graphics.Bitmap;

/** LoadedImage under the name the form card uses. */
public class ImageData extends LoadedImage {
    /**
     * Adds nothing to LoadedImage; the bitmap is kept as given.
     */
    public ImageData(Bitmap bitmap) {
        super(bitmap);
    }
}
