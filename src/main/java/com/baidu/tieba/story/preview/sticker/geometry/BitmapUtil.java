package com.baidu.tieba.story.preview.sticker.geometry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

/** Pictures of views and stickers. */
public class BitmapUtil {
    /** What the view draws, at its size; null while it has no size. */
    public static Bitmap viewToBitmap(View view) {
        // Bitmap.createBitmap throws for a zero or negative size, so a view that is not laid out
        // yet gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap's corners mapped by the matrix, as x,y pairs: top-left, top-right, bottom-left,
     * bottom-right, so its edges run 0-1, 1-3, 3-2, 2-0.
     */
    public static float[] mapCorners(Bitmap bitmap, Matrix matrix) {
        // A null bitmap has size 0 by 0, so all four corners map to the matrix's image of the
        // origin.
        int w = bitmap == null ? 0 : bitmap.getWidth();
        int h = bitmap == null ? 0 : bitmap.getHeight();
        // For a 100 by 50 bitmap this is {0,0, 100,0, 0,50, 100,50} before mapping.
        float[] corners = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(corners);
        return corners;
    }

    /** The foreground drawn over the background, both stretched to width by height. */
    public static Bitmap overlayBitmap(Bitmap background, Bitmap foreground, int width, int height) {
        // The background is required. A null foreground only leaves the stretched background.
        if (background == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, width, height);
        // The null source rect takes the whole bitmap, and it is scaled to the bounds without
        // keeping its aspect ratio.
        canvas.drawBitmap(background, null, bounds, null);
        if (foreground != null) {
            canvas.drawBitmap(foreground, null, bounds, null);
        }
        return result;
    }
}
