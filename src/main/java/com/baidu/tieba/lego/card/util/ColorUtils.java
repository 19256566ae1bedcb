package com.baidu.tieba.lego.card.util;

/** ColorUtil under the name the form card uses. */
public class ColorUtils extends ColorUtil {
    /** The colour text could not be read (parseColor gave 0). */
    public static boolean isInvalidColor(int color) {
        // A parsed fully transparent black ("#00000000") is 0 too, so it also counts as invalid.
        return color == 0;
    }
}
