/*
 * Gives other code a second set of names for the app's generated resource constants. Each nested
 * class mirrors one of R's kinds (view ids, strings, drawables, layouts, dimensions, colours,
 * styleables, animations, arrays, styles) and copies the int that R holds, or for the styleable
 * array the array reference. Several R kinds have more than one holder here, some capitalised such
 * as ResId and IdRes and some lower-case such as id, matching R's own. Some entries appear in more
 * than one holder, always with the same value. Nothing keeps state or runs logic, and the class
 * compiles only while every named resource exists in R.
 */
package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class AppResources {
    /**
     * View ids. R.id is mirrored three times here, by ResId, IdRes and the lower-case id class, so
     * one view id can be read through more than one holder; view_navigation_bar, for one, sits in
     * both ResId and id and gives the same number from either.
     */
    public static final class ResId {
        /**
         * Each value is a nonzero int that the Android build generates from the resource files, so
         * it can change between builds; use it within one running app and never store the number
         * to compare against later. A missing or renamed resource makes its line here fail to
         * compile rather than yield a wrong id.
         */
        public static final int forum_avatar = R.id.forum_avatar;
        public static final int name = R.id.name;
        public static final int forum_member_count = R.id.forum_member_count;
        public static final int forum_thread_count = R.id.forum_thread_count;
        public static final int slogan = R.id.slogan;
        /**
         * Field names repeat R's names exactly, spelling and case included, since each initialiser
         * names the R field directly; renaming a resource means renaming the right-hand side of
         * every line that refers to it, here and in the other holders.
         */
        public static final int offical_icon = R.id.offical_icon;
        public static final int home_lv_search_forum = R.id.home_lv_search_forum;
        public static final int home_dialog_lv_search_forum_divider = R.id.home_dialog_lv_search_forum_divider;
        public static final int titleTopDivider = R.id.titleTopDivider;
        public static final int search_topic_layout = R.id.search_topic_layout;
        public static final int square_search_fourm_header_text = R.id.square_search_fourm_header_text;
        public static final int text_search_topic_item_text = R.id.text_search_topic_item_text;
        public static final int image_search_topic_item = R.id.image_search_topic_item;
        /**
         * A view id finds a view only through findViewById on a view or activity whose hierarchy
         * contains it; on any other root the lookup returns null, so an id here says nothing by
         * itself about which layout it belongs to.
         */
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
        /**
         * Order inside each holder carries no meaning: every entry is an independent static final
         * field, and nothing here iterates over them or depends on their position.
         */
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
        /**
         * top_line, top_line_1 and top_line_2 are three separate ids; the build gives no promise
         * that names with consecutive numbers get consecutive values, so code must not reach
         * top_line_2 by adding 1 to top_line_1 but has to name each one.
         */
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
        /**
         * title, content, message, yes, no and cancel are view ids. Because one view id number can
         * be declared in several layouts, findViewById on a tree that holds two views with the
         * same id returns the first one it meets in its search, not a chosen one. cancel also
         * exists in ResString as R.string.cancel, a different resource kind with its own number,
         * so ResId.cancel and ResString.cancel are not interchangeable though they share a name.
         */
        public static final int title = R.id.title;
        public static final int content = R.id.content;
        public static final int bdalert_icon = R.id.bdalert_icon;
        public static final int message = R.id.message;
        public static final int yes = R.id.yes;
        public static final int no = R.id.no;
        public static final int cancel = R.id.cancel;
        public static final int avatar = R.id.avatar;
        /**
         * Grouping by prefix is only for reading; a new entry here needs the id to exist in some
         * layout or ids resource first, since the initialiser refers to R.id by name.
         */
        public static final int channel_avatar = R.id.channel_avatar;
        public static final int channel_desc_text_number = R.id.channel_desc_text_number;
        public static final int channel_edit_channel_avatar = R.id.channel_edit_channel_avatar;
        public static final int channel_edit_channel_cover = R.id.channel_edit_channel_cover;
        public static final int channel_edit_channel_desc = R.id.channel_edit_channel_desc;
        public static final int channel_edit_channel_name = R.id.channel_edit_channel_name;
        public static final int channel_edit_navigation_bar = R.id.channel_edit_navigation_bar;
        public static final int channel_edit_no_network_view = R.id.channel_edit_no_network_view;
        public static final int channel_edit_rootview = R.id.channel_edit_rootview;
        public static final int channel_edit_top_bg = R.id.channel_edit_top_bg;
        public static final int channel_guest_big_video_gap = R.id.channel_guest_big_video_gap;
        public static final int channel_home_big_set_top_dot = R.id.channel_home_big_set_top_dot;
        public static final int channel_home_big_set_top_textview = R.id.channel_home_big_set_top_textview;
        public static final int channel_home_big_video_count = R.id.channel_home_big_video_count;
        public static final int channel_home_big_video_duration = R.id.channel_home_big_video_duration;
        public static final int channel_home_big_video_time = R.id.channel_home_big_video_time;
        public static final int channel_home_channel_icon = R.id.channel_home_channel_icon;
        public static final int channel_home_channel_name_layout = R.id.channel_home_channel_name_layout;
        public static final int channel_home_header_botton_btn = R.id.channel_home_header_botton_btn;
        public static final int channel_home_header_channel_desc = R.id.channel_home_header_channel_desc;
        public static final int channel_home_header_channel_img = R.id.channel_home_header_channel_img;
        public static final int channel_home_header_channel_name = R.id.channel_home_header_channel_name;
        public static final int channel_home_header_desc_text = R.id.channel_home_header_desc_text;
        public static final int channel_home_header_guest_add_iv = R.id.channel_home_header_guest_add_iv;
        public static final int channel_home_header_guest_layout = R.id.channel_home_header_guest_layout;
        public static final int channel_home_header_guest_tv = R.id.channel_home_header_guest_tv;
        public static final int channel_home_header_tips = R.id.channel_home_header_tips;
        public static final int channel_home_header_video_count = R.id.channel_home_header_video_count;
        public static final int channel_home_top_bg = R.id.channel_home_top_bg;
        public static final int channel_home_top_right_textview = R.id.channel_home_top_right_textview;
        public static final int channel_home_video_cover = R.id.channel_home_video_cover;
        public static final int channel_home_video_play = R.id.channel_home_video_play;
        public static final int channel_home_video_title = R.id.channel_home_video_title;
        public static final int channel_host_big_video_more_btn = R.id.channel_host_big_video_more_btn;
        public static final int channel_host_big_video_more_layout = R.id.channel_host_big_video_more_layout;
        public static final int channel_host_common_video_more_btn = R.id.channel_host_common_video_more_btn;
        public static final int channel_intro = R.id.channel_intro;
        public static final int channel_list_listview = R.id.channel_list_listview;
        public static final int channel_list_navigation_bar = R.id.channel_list_navigation_bar;
        public static final int channel_list_no_network_view = R.id.channel_list_no_network_view;
        public static final int channel_show_channel_img = R.id.channel_show_channel_img;
        public static final int channel_title = R.id.channel_title;
        public static final int fans_intro = R.id.fans_intro;
        public static final int fans_name = R.id.fans_name;
        public static final int forum_from = R.id.forum_from;
        public static final int intro = R.id.intro;
        /**
         * item_check_box and check_box are different ids, as are item_check and item_check_box,
         * and video_cover and channel_home_video_cover; similar names never share a value, and a
         * lookup with the wrong one returns null or another view.
         */
        public static final int item_check_box = R.id.item_check_box;
        public static final int list_more_progress = R.id.list_more_progress;
        public static final int list_more_title = R.id.list_more_title;
        public static final int listview = R.id.listview;
        public static final int navigation_bar = R.id.navigation_bar;
        public static final int no_data_tip = R.id.no_data_tip;
        public static final int no_data_viewstub = R.id.no_data_viewstub;
        public static final int no_network_view = R.id.no_network_view;
        public static final int video_cover = R.id.video_cover;
        public static final int video_length = R.id.video_length;
        public static final int feed_ad_operate_progress_button = R.id.feed_ad_operate_progress_button;
        public static final int ad_close_view = R.id.ad_close_view;
        public static final int ad_custom_view_stub = R.id.ad_custom_view_stub;
        public static final int advert_app_btn = R.id.advert_app_btn;
        public static final int advert_app_content = R.id.advert_app_content;
        public static final int advert_app_download_view = R.id.advert_app_download_view;
        public static final int advert_app_left_container = R.id.advert_app_left_container;
        public static final int advert_app_name = R.id.advert_app_name;
        public static final int card_ad_user_info_layout = R.id.card_ad_user_info_layout;
        public static final int card_home_page_normal_thread_info_layout = R.id.card_home_page_normal_thread_info_layout;
        public static final int divider_line_above_praise = R.id.divider_line_above_praise;
        public static final int feed_tag = R.id.feed_tag;
        public static final int frs_bottom_view = R.id.frs_bottom_view;
        public static final int pb_address_text = R.id.pb_address_text;
        public static final int pb_bottom_view = R.id.pb_bottom_view;
        public static final int rl_advert_download = R.id.rl_advert_download;
        public static final int bottom_black_cover = R.id.bottom_black_cover;
        public static final int bottom_stroy_comment_view = R.id.bottom_stroy_comment_view;
        public static final int btn_close = R.id.btn_close;
        public static final int btn_flash_lamp = R.id.btn_flash_lamp;
        public static final int btn_switch_camera = R.id.btn_switch_camera;
        public static final int camera_cover = R.id.camera_cover;
        public static final int camera_view = R.id.camera_view;
        public static final int comment_img = R.id.comment_img;
        public static final int comment_tv = R.id.comment_tv;
        public static final int display_img = R.id.display_img;
        public static final int display_tv = R.id.display_tv;
        public static final int display_view = R.id.display_view;
        public static final int edit_container = R.id.edit_container;
        public static final int editing_container = R.id.editing_container;
        public static final int id_viewpager = R.id.id_viewpager;
        public static final int input_edt = R.id.input_edt;
        public static final int post_tv = R.id.post_tv;
        public static final int record_button = R.id.record_button;
        public static final int root_layout = R.id.root_layout;
        public static final int top_black_cover = R.id.top_black_cover;
        public static final int video_player_back_view = R.id.video_player_back_view;
        public static final int video_player_loading_image = R.id.video_player_loading_image;
        public static final int video_player_loading_text = R.id.video_player_loading_text;
        public static final int video_player_progress = R.id.video_player_progress;
        public static final int video_player_root = R.id.video_player_root;
        public static final int video_player_thumbnail_pic = R.id.video_player_thumbnail_pic;
        public static final int video_player_time = R.id.video_player_time;
        public static final int video_player_video_container = R.id.video_player_video_container;
        public static final int video_player_video_view = R.id.video_player_video_view;
        public static final int video_replay_container = R.id.video_replay_container;
        public static final int video_reply_lay = R.id.video_reply_lay;
        public static final int view_camera_container = R.id.view_camera_container;
        public static final int active_condition = R.id.active_condition;
        public static final int active_day_surplus = R.id.active_day_surplus;
        public static final int address_showorhidden = R.id.address_showorhidden;
        public static final int address_title_poslist = R.id.address_title_poslist;
        public static final int btn_pass = R.id.btn_pass;
        public static final int current_level = R.id.current_level;
        public static final int first_line = R.id.first_line;
        /**
         * group_max1 to group_max3, like level_image_1 to level_image_3 and vgroup_max1 to
         * vgroup_max3 below, are separate ids; code that walks them by number needs them listed in
         * an array such as {group_max1, group_max2, group_max3}, where index 0 gives group_max1.
         */
        public static final int group_max1 = R.id.group_max1;
        public static final int group_max2 = R.id.group_max2;
        public static final int group_max3 = R.id.group_max3;
        public static final int grouplevel_highest = R.id.grouplevel_highest;
        public static final int grouplevel_top_bar = R.id.grouplevel_top_bar;
        public static final int hint_text = R.id.hint_text;
        public static final int item_address = R.id.item_address;
        public static final int item_check = R.id.item_check;
        public static final int item_head = R.id.item_head;
        public static final int item_name = R.id.item_name;
        public static final int item_sex = R.id.item_sex;
        public static final int item_time = R.id.item_time;
        public static final int iv_head = R.id.iv_head;
        public static final int lay_hint_text = R.id.lay_hint_text;
        public static final int level_image_1 = R.id.level_image_1;
        public static final int level_image_2 = R.id.level_image_2;
        public static final int level_image_3 = R.id.level_image_3;
        public static final int list_line = R.id.list_line;
        public static final int list_more = R.id.list_more;
        public static final int lv_address = R.id.lv_address;
        public static final int more_progress = R.id.more_progress;
        public static final int more_title = R.id.more_title;
        public static final int photo_wall_container = R.id.photo_wall_container;
        public static final int pro_load = R.id.pro_load;
        public static final int progress_loading = R.id.progress_loading;
        public static final int root_view = R.id.root_view;
        public static final int second_line = R.id.second_line;
        public static final int text_current_level = R.id.text_current_level;
        public static final int text_level_intro = R.id.text_level_intro;
        public static final int tv_apply_reason = R.id.tv_apply_reason;
        public static final int tv_group_name = R.id.tv_group_name;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int upgrade_mem_group_btn = R.id.upgrade_mem_group_btn;
        public static final int upgrade_mem_group_tip = R.id.upgrade_mem_group_tip;
        public static final int user_tshow_icon_box = R.id.user_tshow_icon_box;
        public static final int validate_list = R.id.validate_list;
        /**
         * vgroup_max1 is not group_max1: the two families are distinct ids, so a view found under
         * one is never found under the other.
         */
        public static final int vgroup_max1 = R.id.vgroup_max1;
        public static final int vgroup_max2 = R.id.vgroup_max2;
        public static final int vgroup_max3 = R.id.vgroup_max3;
    }

    /**
     * String ids. Text comes from them only through Context.getString, Resources.getString or
     * TextView.setText(int), which takes the id itself; String.valueOf or string concatenation
     * with the id gives its number, not the text. R.string is also mirrored by StringRes and by
     * the lower-case string class.
     */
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
        /**
         * neterror is also in the lower-case string class, with the same value, so either holder
         * can be used.
         */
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
        public static final int add_video = R.string.add_video;
        public static final int add_video_no_data = R.string.add_video_no_data;
        public static final int add_video_title = R.string.add_video_title;
        public static final int alert_yes_button = R.string.alert_yes_button;
        /**
         * This cancel is a string id, separate from ResId.cancel, which is a view id with its own
         * value; setText(ResId.cancel) asks for a string under a view id and fails with
         * Resources.NotFoundException, since resource ids carry their kind and no string has that
         * number.
         */
        public static final int cancel = R.string.cancel;
        public static final int channel_desc_text_num = R.string.channel_desc_text_num;
        public static final int channel_home_default_desc = R.string.channel_home_default_desc;
        public static final int channel_home_default_desc_guest = R.string.channel_home_default_desc_guest;
        public static final int channel_home_play_count = R.string.channel_home_play_count;
        public static final int channel_home_video_count = R.string.channel_home_video_count;
        public static final int channel_is_subscribed = R.string.channel_is_subscribed;
        public static final int channel_navigation_bar_save = R.string.channel_navigation_bar_save;
        public static final int channel_save_info = R.string.channel_save_info;
        public static final int channel_subscribe = R.string.channel_subscribe;
        public static final int channel_subscribe_list_no_more = R.string.channel_subscribe_list_no_more;
        public static final int channel_subscribe_num = R.string.channel_subscribe_num;
        public static final int hundred_once_at_most = R.string.hundred_once_at_most;
        public static final int no_fans = R.string.no_fans;
        public static final int subcribe_channel_fans_title = R.string.subcribe_channel_fans_title;
        public static final int subcribe_channel_list_hasmore = R.string.subcribe_channel_list_hasmore;
        public static final int install = R.string.install;
        public static final int install_app = R.string.install_app;
        public static final int go_on = R.string.go_on;
        public static final int editor_image = R.string.editor_image;
        public static final int download_error = R.string.download_error;
        public static final int downloaded_install = R.string.downloaded_install;
        public static final int frs_network_tips = R.string.frs_network_tips;
        public static final int pause_load = R.string.pause_load;
        public static final int pb_download_pause = R.string.pb_download_pause;
        public static final int write_external_storage_permission_denied_fun_disable = R.string.write_external_storage_permission_denied_fun_disable;
        public static final int camera_permission_tip = R.string.camera_permission_tip;
        public static final int comment_count = R.string.comment_count;
        public static final int confirm = R.string.confirm;
        public static final int record_audio_permission_tip = R.string.record_audio_permission_tip;
        public static final int record_time_too_short = R.string.record_time_too_short;
        public static final int send_success = R.string.send_success;
        public static final int tip_video_plugin_install_error = R.string.tip_video_plugin_install_error;
        public static final int video_play_error = R.string.video_play_error;
        public static final int video_play_times = R.string.video_play_times;
        public static final int write_comment = R.string.write_comment;
        /**
         * A string may hold format placeholders; when it does, getString(id, args...) fills them
         * and getString(id) returns them unfilled, so check the string's text before choosing the
         * call.
         */
        public static final int activte_day_tip_remind_up = R.string.activte_day_tip_remind_up;
        public static final int activte_day_tip_surplus = R.string.activte_day_tip_surplus;
        public static final int address_locate_noaddresslist = R.string.address_locate_noaddresslist;
        public static final int group_address_edit = R.string.group_address_edit;
        public static final int group_info_grade = R.string.group_info_grade;
        public static final int group_info_photo_add = R.string.group_info_photo_add;
        public static final int group_info_photo_modify = R.string.group_info_photo_modify;
        public static final int grouplevel_current_level = R.string.grouplevel_current_level;
        public static final int grouplevel_highest_grade = R.string.grouplevel_highest_grade;
        public static final int grouplevel_level_1 = R.string.grouplevel_level_1;
        public static final int grouplevel_level_2 = R.string.grouplevel_level_2;
        public static final int grouplevel_level_3 = R.string.grouplevel_level_3;
        public static final int grouplevel_level_intro = R.string.grouplevel_level_intro;
        public static final int grouplevel_vip_current_level = R.string.grouplevel_vip_current_level;
        public static final int members_load_more_person = R.string.members_load_more_person;
        public static final int members_no_more_person = R.string.members_no_more_person;
        public static final int members_no_speak = R.string.members_no_speak;
        public static final int pass = R.string.pass;
        public static final int passed = R.string.passed;
        public static final int save = R.string.save;
        public static final int upgrade_mem_group_cannot_up = R.string.upgrade_mem_group_cannot_up;
        public static final int upgrade_mem_group_left_num = R.string.upgrade_mem_group_left_num;
        public static final int upgrade_mem_group_over_max_num = R.string.upgrade_mem_group_over_max_num;
        public static final int validate = R.string.validate;
        public static final int validate_im_apply_prefix = R.string.validate_im_apply_prefix;
        public static final int validate_im_reason_prefix = R.string.validate_im_reason_prefix;
    }

    /**
     * Drawable ids, for setImageResource, setBackgroundResource or ContextCompat.getDrawable. Any
     * of them can be given to TbImageView.setDefaultResource or setDefaultErrorResource, which
     * treat 0 as no picture; a real drawable id is never 0, so each of these counts as set there.
     * R.drawable is also mirrored by DrawableRes and by the lower-case drawable class.
     */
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
        public static final int avatar_channel_poto_defaul160 = R.drawable.avatar_channel_poto_defaul160;
        public static final int bg_avatar_weiba_head = R.drawable.bg_avatar_weiba_head;
        public static final int btn_all_white_d = R.drawable.btn_all_white_d;
        public static final int channel_home_dot = R.drawable.channel_home_dot;
        public static final int channel_sub_btn_bg = R.drawable.channel_sub_btn_bg;
        public static final int icon_channel_edit = R.drawable.icon_channel_edit;
        public static final int icon_choose_channel_n = R.drawable.icon_choose_channel_n;
        public static final int icon_return_bg = R.drawable.icon_return_bg;
        public static final int icon_weiba = R.drawable.icon_weiba;
        /**
         * A drawable id given to TbImageView.setDefaultResource is shown at once if the view has
         * no drawable yet, and again at the start of each startLoad, scaled by the default scale
         * type when one has been set.
         */
        public static final int img_default_100 = R.drawable.img_default_100;
        public static final int pic_bg_video_frs = R.drawable.pic_bg_video_frs;
        public static final int feed_ad_progress_button_bg = R.drawable.feed_ad_progress_button_bg;
        public static final int btn_focus_border_bg = R.drawable.btn_focus_border_bg;
        public static final int btn_rounded_corner_gray_frame = R.drawable.btn_rounded_corner_gray_frame;
        public static final int icon_default_avatar100 = R.drawable.icon_default_avatar100;
        public static final int bottom_comment_selector = R.drawable.bottom_comment_selector;
        public static final int btn_icon_video_n = R.drawable.btn_icon_video_n;
        public static final int icon_bar_story_browse_d = R.drawable.icon_bar_story_browse_d;
        public static final int icon_bar_story_like = R.drawable.icon_bar_story_like;
        public static final int icon_bar_story_liked = R.drawable.icon_bar_story_liked;
        public static final int icon_bar_story_view_selector = R.drawable.icon_bar_story_view_selector;
        public static final int icon_story_flashoff_n = R.drawable.icon_story_flashoff_n;
        public static final int icon_story_flashon_n = R.drawable.icon_story_flashon_n;
        public static final int bg_bottombar_meun_float = R.drawable.bg_bottombar_meun_float;
        public static final int icon_grade_big_star_n = R.drawable.icon_grade_big_star_n;
        public static final int icon_grade_big_star_s = R.drawable.icon_grade_big_star_s;
        public static final int icon_group_album_add = R.drawable.icon_group_album_add;
        public static final int icon_new_test = R.drawable.icon_new_test;
        public static final int icon_pop_qz_boy = R.drawable.icon_pop_qz_boy;
        public static final int icon_pop_qz_girl = R.drawable.icon_pop_qz_girl;
        public static final int icon_vip_grade_big_star_n = R.drawable.icon_vip_grade_big_star_n;
        public static final int icon_vip_grade_big_star_s = R.drawable.icon_vip_grade_big_star_s;
        public static final int official_bar_menu_text_bg = R.drawable.official_bar_menu_text_bg;
    }

    /**
     * Layout ids, for LayoutInflater.inflate or Activity.setContentView. inflate(id, parent,
     * false) uses the parent only for the root's layout params and returns the new root; with true
     * it adds the root to parent and returns parent instead. R.layout is also mirrored by
     * LayoutRes and by the lower-case layout class.
     */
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
        public static final int channel_add_video_item_layout = R.layout.channel_add_video_item_layout;
        public static final int channel_add_video_layout = R.layout.channel_add_video_layout;
        public static final int channel_add_video_toast_layout = R.layout.channel_add_video_toast_layout;
        public static final int channel_edit_layout = R.layout.channel_edit_layout;
        public static final int channel_fans_list_item_layout = R.layout.channel_fans_list_item_layout;
        public static final int channel_home_big_video_item = R.layout.channel_home_big_video_item;
        public static final int channel_home_common_video_item = R.layout.channel_home_common_video_item;
        public static final int channel_home_header_desc_view = R.layout.channel_home_header_desc_view;
        public static final int channel_home_header_guess_sub_view = R.layout.channel_home_header_guess_sub_view;
        public static final int channel_home_header_host_add_video_view = R.layout.channel_home_header_host_add_video_view;
        public static final int channel_home_header_layout = R.layout.channel_home_header_layout;
        public static final int channel_home_nav_right_item = R.layout.channel_home_nav_right_item;
        public static final int channel_list_footer = R.layout.channel_list_footer;
        public static final int channel_list_item_layout = R.layout.channel_list_item_layout;
        public static final int channel_list_layout = R.layout.channel_list_layout;
        public static final int apk_download_view_layout = R.layout.apk_download_view_layout;
        public static final int ad_post_tag_close = R.layout.ad_post_tag_close;
        public static final int activity_record_story = R.layout.activity_record_story;
        public static final int bottom_story_comment_view = R.layout.bottom_story_comment_view;
        public static final int story_display_activity = R.layout.story_display_activity;
        public static final int video_loading_layout = R.layout.video_loading_layout;
        public static final int video_player_layout = R.layout.video_player_layout;
        public static final int video_replay_layout = R.layout.video_replay_layout;
        public static final int view_record_tip = R.layout.view_record_tip;
        public static final int group_address_activity = R.layout.group_address_activity;
        public static final int im_grouplevel_activity = R.layout.im_grouplevel_activity;
        public static final int im_members_list_foot = R.layout.im_members_list_foot;
        public static final int im_members_list_item = R.layout.im_members_list_item;
        public static final int photo_wall_view = R.layout.photo_wall_view;
        public static final int validate_activity = R.layout.validate_activity;
        public static final int validate_item = R.layout.validate_item;
    }

    /**
     * Dimension ids. Resources.getDimension returns the value in pixels as a float,
     * getDimensionPixelSize rounds it to a whole pixel count of at least 1 for a nonzero value,
     * and getDimensionPixelOffset truncates; the pixel result depends on the screen density, so it
     * has to be computed from a Context.
     */
    public static final class ResDimen {
        public static final int ds360 = R.dimen.ds360;
        public static final int ds10 = R.dimen.ds10;
        /**
         * ds1 also appears in DimenRes, with the same value.
         */
        public static final int ds1 = R.dimen.ds1;
        public static final int ds16 = R.dimen.ds16;
        public static final int ds24 = R.dimen.ds24;
        public static final int ds28 = R.dimen.ds28;
        /**
         * For a text size, pass the pixel value with its unit, as
         * setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(id)); setTextSize(float) alone
         * reads its argument as sp and would scale the already-scaled pixels a second time.
         */
        public static final int fontsize24 = R.dimen.fontsize24;
        public static final int ds12 = R.dimen.ds12;
        public static final int ds18 = R.dimen.ds18;
        public static final int ds278 = R.dimen.ds278;
        public static final int ds32 = R.dimen.ds32;
        public static final int ds34 = R.dimen.ds34;
        public static final int ds36 = R.dimen.ds36;
        public static final int ds640 = R.dimen.ds640;
        public static final int ds70 = R.dimen.ds70;
        public static final int ds100 = R.dimen.ds100;
        public static final int ds144 = R.dimen.ds144;
        public static final int ds160 = R.dimen.ds160;
        public static final int ds20 = R.dimen.ds20;
        public static final int ds276 = R.dimen.ds276;
        public static final int ds3 = R.dimen.ds3;
        public static final int ds322 = R.dimen.ds322;
        public static final int ds4 = R.dimen.ds4;
        public static final int ds5 = R.dimen.ds5;
        public static final int ds60 = R.dimen.ds60;
        public static final int ds8 = R.dimen.ds8;
        public static final int ds14 = R.dimen.ds14;
        public static final int ds2 = R.dimen.ds2;
        public static final int ds200 = R.dimen.ds200;
        public static final int ds30 = R.dimen.ds30;
        public static final int ds38 = R.dimen.ds38;
        public static final int ds504 = R.dimen.ds504;
        public static final int ds54 = R.dimen.ds54;
        public static final int ds96 = R.dimen.ds96;
    }

    /**
     * Colour resource ids, not ARGB values: passing one straight to setTextColor or
     * setBackgroundColor paints whatever the id's bits mean as a colour, so resolve it first with
     * Resources.getColor or ContextCompat.getColor. R.color is also mirrored by ResColor and by
     * the lower-case color class.
     */
    public static final class ColorRes {
        public static final int cp_cont_h = R.color.cp_cont_h;
        /**
         * cp_cont_b, cp_bg_line_b, cp_link_tip_a, cp_cont_c, cp_bg_line_c, cp_cont_d, cp_cont_g,
         * cp_cont_e and cp_cont_f also appear in the lower-case color class, and cp_cont_f once
         * more in ResColor, each with the same value as here.
         */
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
        public static final int channel_home_header_res_text_color = R.color.channel_home_header_res_text_color;
        public static final int cp_bg_line_a_alpha80 = R.color.cp_bg_line_a_alpha80;
        public static final int transparent = R.color.transparent;
        public static final int white_alpha40 = R.color.white_alpha40;
        public static final int cp_link_tip_a_alpha15 = R.color.cp_link_tip_a_alpha15;
        /**
         * A colour id must be resolved before it goes to TbImageView.setForegroundColor, which
         * takes an ARGB value and clears the filter only when that value is exactly 0; the id
         * itself is never 0, so passing it unresolved always lays a colour made from the id's
         * bits.
         */
        public static final int common_color_10220 = R.color.common_color_10220;
        public static final int btn_forum_focus_color = R.color.btn_forum_focus_color;
        public static final int common_color_10195 = R.color.common_color_10195;
        public static final int cp_cont_f = R.color.cp_cont_f;
        public static final int cp_cont_j = R.color.cp_cont_j;
        public static final int form_font_color = R.color.form_font_color;
        public static final int black_alpha50 = R.color.black_alpha50;
        public static final int common_color_10144 = R.color.common_color_10144;
        public static final int cp_cont_e = R.color.cp_cont_e;
        public static final int cp_cont_i = R.color.cp_cont_i;
        public static final int cp_link_tip_f = R.color.cp_link_tip_f;
        public static final int cp_link_tip_g = R.color.cp_link_tip_g;
        public static final int white_alpha100 = R.color.white_alpha100;
        public static final int common_color_10166 = R.color.common_color_10166;
        public static final int common_color_10167 = R.color.common_color_10167;
        public static final int common_color_10172 = R.color.common_color_10172;
        public static final int common_color_10178 = R.color.common_color_10178;
        public static final int common_color_10179 = R.color.common_color_10179;
        public static final int common_color_10241 = R.color.common_color_10241;
        public static final int cp_bg_line_b_1 = R.color.cp_bg_line_b_1;
        public static final int cp_link_tip_d = R.color.cp_link_tip_d;
    }

    /**
     * Styleable entries for one declare-styleable, feed_ad_progress: one array and seven indexes
     * into it.
     */
    public static final class ResStyleable {
        /**
         * Holds the same int[] object as R.styleable.feed_ad_progress, since assigning an array
         * copies only the reference; it is the attribute list passed to obtainStyledAttributes,
         * and writing into it would change R's array as well.
         */
        public static final int[] feed_ad_progress = R.styleable.feed_ad_progress;
        /**
         * Each feed_ad_progress_btn_ entry is an index into the TypedArray that
         * obtainStyledAttributes(attrs, feed_ad_progress) returns, not an attribute id: if the
         * array held three attributes, the indexes would run 0, 1 and 2 in that array's order.
         * Read each with the getter that fits, such as getColor or getDimensionPixelSize with a
         * default, then call recycle on the TypedArray.
         */
        public static final int feed_ad_progress_btn_foreground = R.styleable.feed_ad_progress_btn_foreground;
        public static final int feed_ad_progress_btn_textColor = R.styleable.feed_ad_progress_btn_textColor;
        public static final int feed_ad_progress_btn_max = R.styleable.feed_ad_progress_btn_max;
        public static final int feed_ad_progress_btn_progress = R.styleable.feed_ad_progress_btn_progress;
        public static final int feed_ad_progress_btn_text = R.styleable.feed_ad_progress_btn_text;
        public static final int feed_ad_progress_btn_textSize = R.styleable.feed_ad_progress_btn_textSize;
        public static final int feed_ad_progress_btn_radius = R.styleable.feed_ad_progress_btn_radius;
    }

    /**
     * A second holder of dimension ids: ds1 here equals ResDimen.ds1, and the other four names
     * appear in no other holder.
     */
    public static final class DimenRes {
        public static final int ds1 = R.dimen.ds1;
        public static final int fontsize28 = R.dimen.fontsize28;
        public static final int fontsize48 = R.dimen.fontsize48;
        public static final int form_size40 = R.dimen.form_size40;
        public static final int form_size90 = R.dimen.form_size90;
    }

    /**
     * Drawable ids under a second holder; none of these names appears in ResDrawable or drawable,
     * so each one is reachable only here.
     */
    public static final class DrawableRes {
        public static final int form_defalut_bg_image = R.drawable.form_defalut_bg_image;
        public static final int form_picker_arrow = R.drawable.form_picker_arrow;
        public static final int form_title_icon_left = R.drawable.form_title_icon_left;
        public static final int form_title_icon_right = R.drawable.form_title_icon_right;
        public static final int icon_toast_game_error = R.drawable.icon_toast_game_error;
    }

    /**
     * View ids under a second holder; none repeats an entry of ResId or id.
     */
    public static final class IdRes {
        public static final int form_commit_success_view = R.id.form_commit_success_view;
        public static final int form_commit_view = R.id.form_commit_view;
        public static final int form_success_desc = R.id.form_success_desc;
        public static final int form_success_title = R.id.form_success_title;
        public static final int form_title_view = R.id.form_title_view;
        public static final int item_content_view = R.id.item_content_view;
        public static final int tb_img_background = R.id.tb_img_background;
    }

    /**
     * Holds one layout id; card_form appears in no other holder.
     */
    public static final class LayoutRes {
        public static final int card_form = R.layout.card_form;
    }

    /**
     * dialog_cancel and dialog_ok are different string resources from ResString.cancel, each with
     * its own value, whatever their text.
     */
    public static final class StringRes {
        public static final int dialog_cancel = R.string.dialog_cancel;
        public static final int dialog_ok = R.string.dialog_ok;
        public static final int form_commit_error_string = R.string.form_commit_error_string;
        public static final int form_commit_fail_string = R.string.form_commit_fail_string;
    }

    /**
     * Animation ids, read with AnimationUtils.loadAnimation, which builds a new Animation on each
     * call. fade_in and fade_out, story_scale_in and story_scale_out, and sub_menu_down and
     * sub_menu_up come in pairs; given to Activity.overridePendingTransition, the first argument
     * animates the incoming screen and the second the outgoing one, so swapping them swaps the
     * sides.
     */
    public static final class ResAnim {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
        public static final int story_scale_in = R.anim.story_scale_in;
        public static final int story_scale_out = R.anim.story_scale_out;
        public static final int sub_menu_down = R.anim.sub_menu_down;
        public static final int sub_menu_up = R.anim.sub_menu_up;
    }

    /**
     * An array resource id, read with Resources.getStringArray or obtainTypedArray; the int itself
     * is not the array, and its length is known only once it has been read.
     */
    public static final class ResArray {
        public static final int video_loading_text = R.array.video_loading_text;
    }

    /**
     * Lower-case holders such as this one share R's own nested class names, so
     * AppResources.string.x and R.string.x read alike where they are used; inside AppResources a
     * bare string.x would mean this class, so each initialiser names R explicitly to reach the
     * generated field.
     */
    public static final class string {
        public static final int delete_fail = R.string.delete_fail;
        public static final int forum_detail_title = R.string.forum_detail_title;
        public static final int group_apply_fail = R.string.group_apply_fail;
        public static final int group_apply_join = R.string.group_apply_join;
        public static final int group_apply_succ = R.string.group_apply_succ;
        public static final int group_join_limit_str1 = R.string.group_join_limit_str1;
        public static final int group_join_limit_str3 = R.string.group_join_limit_str3;
        public static final int group_join_limit_str5 = R.string.group_join_limit_str5;
        public static final int neterror = R.string.neterror;
        public static final int send_msg = R.string.send_msg;
        public static final int contact_yinshen = R.string.contact_yinshen;
        public static final int find_new_friend = R.string.find_new_friend;
        public static final int input_content = R.string.input_content;
    }

    /**
     * Layout ids; none repeats an entry of ResLayout or LayoutRes.
     */
    public static final class layout {
        public static final int story_page_front_view_layout = R.layout.story_page_front_view_layout;
        public static final int group_apply_activity = R.layout.group_apply_activity;
        public static final int group_info_btn = R.layout.group_info_btn;
        public static final int activity_search_friend = R.layout.activity_search_friend;
        public static final int addresslist_child_item = R.layout.addresslist_child_item;
        public static final int addresslist_group_item = R.layout.addresslist_group_item;
        public static final int addresslist_header_my_groups = R.layout.addresslist_header_my_groups;
        public static final int addresslist_header_new_friends = R.layout.addresslist_header_new_friends;
    }

    /**
     * Dimension ids; ds16, ds34 and ds24 equal the entries of the same name in ResDimen, while
     * ds120 and story_camera_distance are only here.
     */
    public static final class dimen {
        public static final int ds120 = R.dimen.ds120;
        public static final int story_camera_distance = R.dimen.story_camera_distance;
        public static final int ds16 = R.dimen.ds16;
        public static final int ds34 = R.dimen.ds34;
        public static final int ds24 = R.dimen.ds24;
    }

    /**
     * Drawable ids; addresslist_item_bg equals ResDrawable.addresslist_item_bg, and the rest are
     * only here.
     */
    public static final class drawable {
        public static final int story_loading_progress = R.drawable.story_loading_progress;
        public static final int btn_pb_add_expression = R.drawable.btn_pb_add_expression;
        public static final int icon_bottombar_arrow_n = R.drawable.icon_bottombar_arrow_n;
        public static final int icon_bottombar_arrow_s = R.drawable.icon_bottombar_arrow_s;
        public static final int s_navbar_button_bg = R.drawable.s_navbar_button_bg;
        public static final int addresslist_item_bg = R.drawable.addresslist_item_bg;
        public static final int icon_add_friend = R.drawable.icon_add_friend;
        public static final int icon_friend_pin = R.drawable.icon_friend_pin;
        public static final int icon_friend_time = R.drawable.icon_friend_time;
        public static final int icon_me_group = R.drawable.icon_me_group;
        public static final int icon_new_friend = R.drawable.icon_new_friend;
        public static final int icon_news_head_prompt_one = R.drawable.icon_news_head_prompt_one;
        public static final int icon_news_head_prompt_two = R.drawable.icon_news_head_prompt_two;
        public static final int icon_search_close = R.drawable.icon_search_close;
    }

    /**
     * A style resource id; given as the theme argument of a Dialog or a ContextThemeWrapper it
     * selects the attributes the window uses, whereas 0 in that place means the default theme.
     */
    public static final class style {
        public static final int NobackDialog = R.style.NobackDialog;
    }

    /**
     * A third holder of colour ids; cp_cont_f here equals ColorRes.cp_cont_f and color.cp_cont_f,
     * and common_color_10041 is only here.
     */
    public static final class ResColor {
        public static final int common_color_10041 = R.color.common_color_10041;
        public static final int cp_cont_f = R.color.cp_cont_f;
    }

    /**
     * parent_menu_down and parent_menu_up are only here, apart from the animation ids in ResAnim.
     */
    public static final class anim {
        public static final int parent_menu_down = R.anim.parent_menu_down;
        public static final int parent_menu_up = R.anim.parent_menu_up;
    }

    /**
     * Colour ids, most of them also in ColorRes; common_color_10047, common_color_10106,
     * navbar_btn_color and common_color_10225 are only here.
     */
    public static final class color {
        public static final int common_color_10047 = R.color.common_color_10047;
        public static final int common_color_10106 = R.color.common_color_10106;
        public static final int cp_bg_line_c = R.color.cp_bg_line_c;
        public static final int cp_cont_f = R.color.cp_cont_f;
        public static final int cp_link_tip_a = R.color.cp_link_tip_a;
        public static final int navbar_btn_color = R.color.navbar_btn_color;
        public static final int common_color_10225 = R.color.common_color_10225;
        public static final int cp_bg_line_b = R.color.cp_bg_line_b;
        public static final int cp_cont_b = R.color.cp_cont_b;
        public static final int cp_cont_c = R.color.cp_cont_c;
        public static final int cp_cont_d = R.color.cp_cont_d;
        public static final int cp_cont_e = R.color.cp_cont_e;
        public static final int cp_cont_g = R.color.cp_cont_g;
    }

    /**
     * View ids; view_navigation_bar equals ResId.view_navigation_bar, and the others are only
     * here.
     */
    public static final class id {
        public static final int btn_agree = R.id.btn_agree;
        public static final int btn_disagree = R.id.btn_disagree;
        public static final int et_content = R.id.et_content;
        public static final int group_info_btn_txt = R.id.group_info_btn_txt;
        /**
         * menu_frist, menu_second and menu_third each have a _text and a _tip id beside them, nine
         * ids in all with no arithmetic link between them; to treat the three menus alike, gather
         * each trio into its own array.
         */
        public static final int menu_frist = R.id.menu_frist;
        public static final int menu_frist_text = R.id.menu_frist_text;
        public static final int menu_frist_tip = R.id.menu_frist_tip;
        public static final int menu_second = R.id.menu_second;
        public static final int menu_second_text = R.id.menu_second_text;
        public static final int menu_second_tip = R.id.menu_second_tip;
        public static final int menu_third = R.id.menu_third;
        public static final int menu_third_text = R.id.menu_third_text;
        public static final int menu_third_tip = R.id.menu_third_tip;
        public static final int official_bar_memu_down_line = R.id.official_bar_memu_down_line;
        public static final int official_bar_memu_stub = R.id.official_bar_memu_stub;
        public static final int official_bar_menu_loading = R.id.official_bar_menu_loading;
        public static final int official_bar_toggle_button = R.id.official_bar_toggle_button;
        public static final int tv_add_limit = R.id.tv_add_limit;
        public static final int tv_word_count = R.id.tv_word_count;
        public static final int view_navigation_bar = R.id.view_navigation_bar;
        public static final int addresslist_child_item_divider = R.id.addresslist_child_item_divider;
        public static final int addresslist_child_item_icon = R.id.addresslist_child_item_icon;
        public static final int addresslist_child_item_name = R.id.addresslist_child_item_name;
        public static final int addresslist_group_item_divider = R.id.addresslist_group_item_divider;
        public static final int addresslist_group_item_key = R.id.addresslist_group_item_key;
        public static final int addresslist_my_groups_icon = R.id.addresslist_my_groups_icon;
        public static final int addresslist_my_groups_text = R.id.addresslist_my_groups_text;
        public static final int addresslist_new_friend_divider = R.id.addresslist_new_friend_divider;
        public static final int addresslist_new_friend_icon = R.id.addresslist_new_friend_icon;
        public static final int addresslist_new_friend_message = R.id.addresslist_new_friend_message;
        public static final int addresslist_new_friend_text = R.id.addresslist_new_friend_text;
        public static final int detail_info_distance = R.id.detail_info_distance;
        public static final int detail_info_time = R.id.detail_info_time;
        public static final int new_search_friend_del = R.id.new_search_friend_del;
        public static final int new_search_friend_input = R.id.new_search_friend_input;
        public static final int new_search_friend_navigation_bar = R.id.new_search_friend_navigation_bar;
        public static final int new_search_friend_root_view = R.id.new_search_friend_root_view;
        public static final int new_search_friend_search = R.id.new_search_friend_search;
        public static final int new_search_friend_search_container = R.id.new_search_friend_search_container;
    }
}
