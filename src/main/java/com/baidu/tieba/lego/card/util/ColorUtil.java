package com.baidu.tieba.lego.card.util;

import android.graphics.Color;

/** Colours that lego cards carry as text ("#RRGGBB" or "#AARRGGBB"). */
public class ColorUtil {
    /** The colour, or 0 (none) when the text is no colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
