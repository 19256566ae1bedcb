package com.baidu.tbadk.core.util;

import android.view.View;
import android.widget.ImageView;

/**
 * The name some callers use for SkinManager, with its own names for a few of its operations.
 */
public class SkinUtils extends SkinManager {
    /**
     * These use the app's current skin. For another skin, call the SkinManager overloads that take
     * a skin type.
     */
    public static void setImage(ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void setBackground(View view, int resId) {
        setBackgroundResource(view, resId);
    }
}
