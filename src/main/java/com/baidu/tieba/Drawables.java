package com.baidu.tieba;

/**
 * The app's drawables under the names some callers use: each entry is the R drawable of the same
 * name.
 */
public final class Drawables {
    /**
     * Each entry holds R's own id, so it compares equal to the R drawable of the same name.
     */
    public static final int btn_add = R.drawable.btn_add;
    public static final int btn_add_end = R.drawable.btn_add_end;
}
