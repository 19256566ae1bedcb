/*
 * Holds a fetched bitmap, fixed at construction, for callers to read or draw into an ImageView.
 */
package com.baidu.adp.widget.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** A picture the resource loader has fetched. */
public class LoadedImage {
    private final Bitmap bitmap;

    public LoadedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void drawImageTo(ImageView view) {
        view.setImageBitmap(this.bitmap);
    }
}
