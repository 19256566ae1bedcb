package com.baidu.tieba;

/** A one-letter alias of R used by the live screens: their layouts. */
public final class x {
    /**
     * Each field holds the same id as its R.layout entry, so x.name and R.layout.name always refer
     * to one layout. Renaming or removing a layout stops this class from compiling.
     */
    public static final int activity_live_entrance = R.layout.activity_live_entrance;
    public static final int im_chat_room_more_view = R.layout.im_chat_room_more_view;
    public static final int live_black_members_activity = R.layout.live_black_members_activity;
    public static final int live_black_members_list_item = R.layout.live_black_members_list_item;
    public static final int live_frs_list_item_native = R.layout.live_frs_list_item_native;
    public static final int live_group_history_activity = R.layout.live_group_history_activity;
    public static final int live_group_history_list_item = R.layout.live_group_history_list_item;
    public static final int live_hot_list = R.layout.live_hot_list;
    public static final int live_hot_list_activity = R.layout.live_hot_list_activity;
    public static final int live_list_foot = R.layout.live_list_foot;
    public static final int live_room_setting_view = R.layout.live_room_setting_view;
    public static final int mylive_activity = R.layout.mylive_activity;
    public static final int mylive_fragment = R.layout.mylive_fragment;
    public static final int mylive_list_item = R.layout.mylive_list_item;
}
