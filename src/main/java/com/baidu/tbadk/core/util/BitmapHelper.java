package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;

public class BitmapHelper {
    /** The bitmap scaled down so that its longer side is at most maxSize; null for a null bitmap. */
    /** The bitmap scaled to width x height (filtered when filter is set). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize || maxSize <= 0) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Pictures are not kept in memory once shown (TbImageView decodes each load), so there is nothing to drop. */
    public static void clearCashBitmap() {
    }
}
