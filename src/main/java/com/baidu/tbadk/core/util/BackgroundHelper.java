package com.baidu.tbadk.core.util;

import android.view.View;

/** Sets view backgrounds from color resources. */
public class BackgroundHelper {
    /** The color of the resource; the skin flag is whether it follows the night skin. */
    public static void setBackgroundColor(View view, int colorResId, boolean followSkin) {
        if (view != null) {
            // Without the flag, the color is read straight from resources and is the same in every
            // skin.
            view.setBackgroundColor(followSkin ? SkinManager.getColor(colorResId) : view.getResources().getColor(colorResId));
        }
    }
}
