package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class AppResources {
    public static final class ResId {
        public static final int forum_avatar = R.id.forum_avatar;
        public static final int name = R.id.name;
        public static final int forum_member_count = R.id.forum_member_count;
        public static final int forum_thread_count = R.id.forum_thread_count;
        public static final int slogan = R.id.slogan;
        public static final int offical_icon = R.id.offical_icon;
        public static final int home_lv_search_forum = R.id.home_lv_search_forum;
        public static final int home_dialog_lv_search_forum_divider = R.id.home_dialog_lv_search_forum_divider;
        public static final int titleTopDivider = R.id.titleTopDivider;
        public static final int search_topic_layout = R.id.search_topic_layout;
        public static final int square_search_fourm_header_text = R.id.square_search_fourm_header_text;
        public static final int text_search_topic_item_text = R.id.text_search_topic_item_text;
        public static final int image_search_topic_item = R.id.image_search_topic_item;
        public static final int search_input = R.id.search_input;
        public static final int search_cancel = R.id.search_cancel;
        public static final int search_history_list = R.id.search_history_list;
        public static final int search_suggest_list = R.id.search_suggest_list;
        public static final int location_search_address_name = R.id.location_search_address_name;
        public static final int location_search_line = R.id.location_search_line;
        public static final int search_location_input = R.id.search_location_input;
        public static final int search_location_list = R.id.search_location_list;
        public static final int select_location_address = R.id.select_location_address;
        public static final int select_location_line = R.id.select_location_line;
        public static final int select_location_name = R.id.select_location_name;
        public static final int select_location_tick = R.id.select_location_tick;
        public static final int select_location_title = R.id.select_location_title;
        public static final int select_position_list = R.id.select_position_list;
        public static final int accountManager = R.id.accountManager;
        public static final int accountSafeSetting = R.id.accountSafeSetting;
        public static final int bottom_line = R.id.bottom_line;
        public static final int bottom_margin = R.id.bottom_margin;
        public static final int browseSetting = R.id.browseSetting;
        public static final int cb_section_hide_some = R.id.cb_section_hide_some;
        public static final int cb_section_open = R.id.cb_section_open;
        public static final int check_box = R.id.check_box;
        public static final int describe = R.id.describe;
        public static final int feedBack = R.id.feedBack;
        public static final int forum_name = R.id.forum_name;
        public static final int head_top_view = R.id.head_top_view;
        public static final int hide_all_switch = R.id.hide_all_switch;
        public static final int id_close_tv = R.id.id_close_tv;
        public static final int id_quit_tv = R.id.id_quit_tv;
        public static final int interest_label_setting = R.id.interest_label_setting;
        public static final int memberAdSetting = R.id.memberAdSetting;
        public static final int messageSetting = R.id.messageSetting;
        public static final int parent = R.id.parent;
        public static final int personInfo = R.id.personInfo;
        public static final int quit = R.id.quit;
        public static final int recommend = R.id.recommend;
        public static final int secretSetting = R.id.secretSetting;
        public static final int section_hide_some_layout = R.id.section_hide_some_layout;
        public static final int section_open_layout = R.id.section_open_layout;
        public static final int systemhelpsetting = R.id.systemhelpsetting;
        public static final int thread_privacy_navigation_bar = R.id.thread_privacy_navigation_bar;
        public static final int top_line = R.id.top_line;
        public static final int top_line_1 = R.id.top_line_1;
        public static final int top_line_2 = R.id.top_line_2;
        public static final int tv_hide_some = R.id.tv_hide_some;
        public static final int tv_hide_some_description = R.id.tv_hide_some_description;
        public static final int tv_open = R.id.tv_open;
        public static final int tv_open_description = R.id.tv_open_description;
        public static final int versionInfo = R.id.versionInfo;
        public static final int view_navigation_bar = R.id.view_navigation_bar;
        public static final int account_bunding_rootView = R.id.account_bunding_rootView;
        public static final int account_bunding_navigation_bar = R.id.account_bunding_navigation_bar;
        public static final int right_textview = R.id.right_textview;
        public static final int account_bunding_head = R.id.account_bunding_head;
        public static final int account_bunding_edit = R.id.account_bunding_edit;
        public static final int account_bunding_edit_del = R.id.account_bunding_edit_del;
        public static final int title = R.id.title;
        public static final int content = R.id.content;
        public static final int bdalert_icon = R.id.bdalert_icon;
        public static final int message = R.id.message;
        public static final int yes = R.id.yes;
        public static final int no = R.id.no;
        public static final int cancel = R.id.cancel;
    }

    public static final class ResString {
        public static final int chosen_pb_original_bar = R.string.chosen_pb_original_bar;
        public static final int attention = R.string.attention;
        public static final int text_post = R.string.text_post;
        public static final int member_count_unit = R.string.member_count_unit;
        public static final int forum = R.string.forum;
        public static final int hot_topic_title = R.string.hot_topic_title;
        public static final int hot_forum_title_more = R.string.hot_forum_title_more;
        public static final int ellipsis = R.string.ellipsis;
        public static final int location_tool_add = R.string.location_tool_add;
        public static final int location_tool_failed = R.string.location_tool_failed;
        public static final int location_tool_locating = R.string.location_tool_locating;
        public static final int neterror = R.string.neterror;
        public static final int search_location_button = R.string.search_location_button;
        public static final int search_location_title = R.string.search_location_title;
        public static final int select_location_current = R.string.select_location_current;
        public static final int select_position_no_location = R.string.select_position_no_location;
        public static final int select_position_title = R.string.select_position_title;
        public static final int text_try_to_chage_location = R.string.text_try_to_chage_location;
        public static final int browsing_settings_tip_no_night = R.string.browsing_settings_tip_no_night;
        public static final int member_ad_setting_text = R.string.member_ad_setting_text;
        public static final int send_error = R.string.send_error;
        public static final int setup = R.string.setup;
        public static final int thread_privacy_already_hide_N_forum = R.string.thread_privacy_already_hide_N_forum;
        public static final int thread_privacy_already_hide_all_forum = R.string.thread_privacy_already_hide_all_forum;
        public static final int thread_privacy_choose_the_forum_to_hide2 = R.string.thread_privacy_choose_the_forum_to_hide2;
        public static final int thread_privacy_intermediate_page = R.string.thread_privacy_intermediate_page;
        public static final int thread_privacy_max_check_forum_limit = R.string.thread_privacy_max_check_forum_limit;
        public static final int login = R.string.login;
        public static final int done = R.string.done;
    }

    public static final class ResDrawable {
        public static final int icon_search_official = R.drawable.icon_search_official;
        public static final int addresslist_item_bg = R.drawable.addresslist_item_bg;
        public static final int icon_topic_new = R.drawable.icon_topic_new;
        public static final int icon_topic_hot = R.drawable.icon_topic_hot;
        public static final int icon_topic_recommend = R.drawable.icon_topic_recommend;
        public static final int square_search_item_bg = R.drawable.square_search_item_bg;
        public static final int home_recommend_item_bg = R.drawable.home_recommend_item_bg;
        public static final int icon_location = R.drawable.icon_location;
        public static final int icon_search_bg = R.drawable.icon_search_bg;
        public static final int icon_search_bg_s = R.drawable.icon_search_bg_s;
        public static final int icon_site_ok = R.drawable.icon_site_ok;
        public static final int icon_choose_right_blue = R.drawable.icon_choose_right_blue;
        public static final int label_red_svip = R.drawable.label_red_svip;
        public static final int more_all = R.drawable.more_all;
        public static final int transmit_check_box = R.drawable.transmit_check_box;
        public static final int transparent_bg = R.drawable.transparent_bg;
        public static final int btn_blue_bg = R.drawable.btn_blue_bg;
    }

    public static final class ResLayout {
        public static final int square_dialog_search_item = R.layout.square_dialog_search_item;
        public static final int home_dialog_search_item = R.layout.home_dialog_search_item;
        public static final int search_topic = R.layout.search_topic;
        public static final int search_topic_item = R.layout.search_topic_item;
        public static final int square_search_activity = R.layout.square_search_activity;
        public static final int location_search_item_layout = R.layout.location_search_item_layout;
        public static final int search_location_activity = R.layout.search_location_activity;
        public static final int select_location_activity = R.layout.select_location_activity;
        public static final int select_location_address_item = R.layout.select_location_address_item;
        public static final int select_location_nolocation_item = R.layout.select_location_nolocation_item;
        public static final int widget_nb_item_search = R.layout.widget_nb_item_search;
        public static final int more_activity = R.layout.more_activity;
        public static final int quit_dialog = R.layout.quit_dialog;
        public static final int thread_privacy_hide_all_card_layout = R.layout.thread_privacy_hide_all_card_layout;
        public static final int thread_privacy_intermediate_activity_layout = R.layout.thread_privacy_intermediate_activity_layout;
        public static final int thread_privacy_select_card_layout = R.layout.thread_privacy_select_card_layout;
        public static final int account_bunding_activty = R.layout.account_bunding_activty;
        public static final int navigation_right_button_layout = R.layout.navigation_right_button_layout;
        public static final int dialog_icon_bdalert = R.layout.dialog_icon_bdalert;
    }

    public static final class ResDimen {
        public static final int ds360 = R.dimen.ds360;
        public static final int ds10 = R.dimen.ds10;
    }

    public static final class ColorRes {
        public static final int cp_cont_h = R.color.cp_cont_h;
        public static final int cp_cont_b = R.color.cp_cont_b;
        public static final int cp_bg_line_b = R.color.cp_bg_line_b;
        public static final int cp_link_tip_a = R.color.cp_link_tip_a;
        public static final int cp_cont_c = R.color.cp_cont_c;
        public static final int cp_bg_line_c = R.color.cp_bg_line_c;
        public static final int cp_bg_line_d = R.color.cp_bg_line_d;
        public static final int cp_bg_line_e = R.color.cp_bg_line_e;
        public static final int cp_cont_d = R.color.cp_cont_d;
        public static final int navi_op_text = R.color.navi_op_text;
        public static final int cp_cont_g = R.color.cp_cont_g;
    }
}
