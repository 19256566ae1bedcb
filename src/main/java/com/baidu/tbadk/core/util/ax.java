package com.baidu.tbadk.core.util;

import android.view.View;
import android.widget.ImageView;

/** The names some callers use for SkinManager: i a background, b a text color, c a picture, each in the current skin. */
public class ax extends SkinManager {
    /**
     * All three use the app's current skin. For b, type 1 reads a color list.
     */
    public static void i(View view, int resId) {
        setBackgroundResource(view, resId);
    }

    public static void b(View view, int colorResId, int type) {
        setViewTextColor(view, colorResId, type);
    }

    public static void c(ImageView view, int resId) {
        setImageResource(view, resId);
    }
}
