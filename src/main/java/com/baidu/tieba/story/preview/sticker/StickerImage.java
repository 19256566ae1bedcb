/*
 * Pairs a sticker bitmap with its own Matrix: callers change the matrix returned by getMatrix in
 * place, and draw paints the bitmap through it, skipping a null canvas. Width and height read 0
 * when no bitmap is set, and setBitmap swaps the image while keeping the current transform.
 */
package com.baidu.tieba.story.preview.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class StickerImage {

    private Bitmap mBitmap;
    private Matrix mMatrix;

    public StickerImage(Bitmap bitmap) {
        this.mBitmap = bitmap;
        this.mMatrix = new Matrix();
    }

    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
