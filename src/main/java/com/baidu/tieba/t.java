package com.baidu.tieba;

/**
 * A one-letter alias of R used by some callers; its nested j holds strings.
 */
public final class t {
    public static final class j {
        public static final int enter_forum_tab_togetherhi = R.string.enter_forum_tab_togetherhi;
    }
}
