package com.baidu.tieba;

/** A one-letter alias of R used by the live screens: their drawables. */
public final class v {
    /**
     * Each field holds the same id as its R.drawable entry, so v.x and R.drawable.x always name
     * one resource. Renaming or removing a drawable stops this class from compiling.
     */
    public static final int bg_live_room = R.drawable.bg_live_room;
    public static final int btn_titlebar_finish_d = R.drawable.btn_titlebar_finish_d;
    public static final int icon_live_attention = R.drawable.icon_live_attention;
    public static final int icon_live_attention_s = R.drawable.icon_live_attention_s;
    public static final int icon_live_tape = R.drawable.icon_live_tape;
    public static final int icon_live_tape_s = R.drawable.icon_live_tape_s;
    public static final int icon_photo = R.drawable.icon_photo;
    public static final int icon_pop_qz_boy = R.drawable.icon_pop_qz_boy;
    public static final int icon_pop_qz_girl = R.drawable.icon_pop_qz_girl;
    public static final int image_group_qzl = R.drawable.image_group_qzl;
    public static final int live_room_enterance_anim_bg = R.drawable.live_room_enterance_anim_bg;
    public static final int live_room_setting_add_selector = R.drawable.live_room_setting_add_selector;
    public static final int navi_done_text_bg = R.drawable.navi_done_text_bg;
    public static final int navi_op_text_bg = R.drawable.navi_op_text_bg;
}
