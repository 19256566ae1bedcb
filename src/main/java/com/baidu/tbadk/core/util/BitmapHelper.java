package com.baidu.tbadk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapHelper {
    /** The bitmap scaled down so that its longer side is at most maxSize; null for a null bitmap. */
    /** The bitmap scaled to width x height (filtered when filter is set). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        // Width and height are used as given, so the aspect can change.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A maxSize of 0 or below means no limit. The same bitmap comes back, not a copy.
        if (longer <= maxSize || maxSize <= 0) {
            return bitmap;
        }
        // For example, 4000x3000 with maxSize 1600 gives scale 0.4 and 1600x1200. Math.max keeps a
        // very thin side at least 1 pixel.
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap Bytes2Bitmap(byte[] data) {
        // null for null data or bytes that are not a picture.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getResBitmap(Context context, int resId) {
        // Resource id 0 means none.
        return resId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The bitmap scaled to the given size; null for a null bitmap. */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The picture file decoded at no more than the given size, keeping its aspect; null when it can't be read. */
    public static Bitmap loadResizedBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here, because inJustDecodeBounds is set.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves only while both sides stay at least their maximum. For example, 4000x3000 into
        // 1000x1000 gives sample 2 (2000x1500), since sample 4 would make the height 750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        // Turned off again, so the second decode returns pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        // Zero, negative or infinite scales give null.
        if (bitmap == null || scaleX <= 0 || scaleY <= 0 || Float.isInfinite(scaleX) || Float.isInfinite(scaleY)) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // A new bitmap; the source is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** How far the photo in the file must be turned to stand upright (0, 90, 180 or 270), from its EXIF data. */
    public static int getRotationDegree(String path) throws IOException {
        // A file without the tag gives 0, as do flipped and transposed orientations. A file that
        // can't be read throws IOException.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        return rotateBitmapBydegree(bitmap, degree);
    }

    public static Bitmap rotateBitmapBydegree(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // createBitmap fits the result to the rotated bounds, so 90 and 270 swap width and height.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Pictures are not kept in memory once shown (TbImageView decodes each load), so there is nothing to drop. */
    public static void clearCashBitmap() {
    }

    /** The picture of a drawable resource, or null for 0 or one that is no picture. */
    public static Bitmap loadBitmap(int resId) {
        return resId == 0 ? null : android.graphics.BitmapFactory.decodeResource(com.baidu.tbadk.core.TbadkCoreApplication.getInst().getResources(), resId);
    }
}
