package com.baidu.tieba;

/** The app's colors under the names some callers use: each entry is the R color of the same name. */
public final class ColorRes {
    /**
     * Each entry holds R's own id, so it compares equal to the R color of the same name.
     */
    public static final int black_alpha0 = R.color.black_alpha0;
    public static final int common_color_10034 = R.color.common_color_10034;
}
