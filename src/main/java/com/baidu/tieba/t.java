package com.baidu.tieba;

/**
 * A one-letter alias of R used by some callers: its colors, and in its nested j strings.
 */
public final class t {
    /**
     * Each constant equals its R id, so either name resolves to the same resource.
     */
    public static final int cp_cont_g = R.color.cp_cont_g;
    public static final int cp_cont_g_4c = R.color.cp_cont_g_4c;
    public static final int navi_done_text = R.color.navi_done_text;
    public static final int navi_done_text_d = R.color.navi_done_text_d;
    public static final int navi_op_text = R.color.navi_op_text;

    /**
     * Holds only the one string these callers need.
     */
    public static final class j {
        public static final int enter_forum_tab_togetherhi = R.string.enter_forum_tab_togetherhi;
    }
}
