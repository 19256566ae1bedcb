package com.baidu.tbadk.core.util;

import android.content.Context;
import android.graphics.Bitmap;

/** The names some callers use for BitmapHelper: f and b decode a drawable of the app. */
public class d extends BitmapHelper {
    /** A large picture, such as a page's background. */
    public static Bitmap f(Context context, int resId) {
        // f and b make the same call; only the names differ.
        return getResBitmap(context, resId);
    }

    public static Bitmap b(Context context, int resId) {
        return getResBitmap(context, resId);
    }
}
