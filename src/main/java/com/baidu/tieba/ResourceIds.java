/*
 * Gives the app's resource ids a second home, with one nested class per resource kind (id, string,
 * layout, color, dimen, drawable) named like the matching class inside R, so a caller writes
 * ResourceIds.id.progress where it could write R.id.progress. Each field is a static final int
 * copied from the R field of the same name and kind, so both hold the same number and either can
 * be passed to any API that takes that resource. The file compiles only while R has every name
 * used here: removing or renaming a resource makes the build stop on the entry that names it.
 */
package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class ResourceIds {
    /**
     * View ids: each equals the R.id value the resource build made for an id of that name, so a
     * view inflated from a layout in ResourceIds.layout or R.layout is found by findViewById with
     * either form.
     */
    public static final class id {
        /**
         * Each field is set from R when this nested class is first used, in the order written; no
         * field reads another, so entries can be reordered, and one can be dropped once no caller
         * names it.
         */
        public static final int progress = R.id.progress;
        public static final int view_navigation_bar = R.id.view_navigation_bar;
        public static final int viewfinder_view = R.id.viewfinder_view;
        public static final int preview_view = R.id.preview_view;
        public static final int decode = R.id.decode;
        public static final int decode_succeeded = R.id.decode_succeeded;
        public static final int decode_failed = R.id.decode_failed;
        public static final int restart_preview = R.id.restart_preview;
        public static final int bawu_item_member_root = R.id.bawu_item_member_root;
        public static final int bawu_member_name = R.id.bawu_member_name;
        public static final int bawu_member_portrait = R.id.bawu_member_portrait;
        public static final int divider_view = R.id.divider_view;
        public static final int first_line_layout = R.id.first_line_layout;
        public static final int header_level_img = R.id.header_level_img;
        public static final int left_member = R.id.left_member;
        public static final int line_divider = R.id.line_divider;
        public static final int listview_bawu_team_info = R.id.listview_bawu_team_info;
        public static final int right_member = R.id.right_member;
        public static final int root_bawu_team_info = R.id.root_bawu_team_info;
        public static final int table_canvas = R.id.table_canvas;
        public static final int table_item_background = R.id.table_item_background;
        public static final int table_item_level_img = R.id.table_item_level_img;
        public static final int table_item_level_name = R.id.table_item_level_name;
        public static final int table_item_need_experienment = R.id.table_item_need_experienment;
        public static final int tbtile_item_horizontal_line = R.id.tbtile_item_horizontal_line;
        public static final int tbtile_like_btn = R.id.tbtile_like_btn;
        public static final int tbtitle_scroll_view = R.id.tbtitle_scroll_view;
        /**
         * Shares its name with string.tbtitle_tip_detail2 but not its value: this one copies R.id
         * and that one R.string, so the nested class a caller names decides which resource it
         * gets.
         */
        public static final int tbtitle_tip_detail2 = R.id.tbtitle_tip_detail2;
        public static final int text_view_title = R.id.text_view_title;
        public static final int user_level_name = R.id.user_level_name;
        public static final int view_no_network = R.id.view_no_network;
        public static final int advert_app_img = R.id.advert_app_img;
        public static final int advert_app_img_center = R.id.advert_app_img_center;
        public static final int advert_app_img_container = R.id.advert_app_img_container;
        public static final int advert_app_img_left = R.id.advert_app_img_left;
        public static final int advert_app_img_right = R.id.advert_app_img_right;
        public static final int advert_source_img = R.id.advert_source_img;
        public static final int advert_source_right = R.id.advert_source_right;
        public static final int advert_video = R.id.advert_video;
        public static final int channel_ad = R.id.channel_ad;
        public static final int channel_ad_right = R.id.channel_ad_right;
        public static final int address_content_container = R.id.address_content_container;
        public static final int address_content_currentpos = R.id.address_content_currentpos;
        public static final int address_showorhidden = R.id.address_showorhidden;
        public static final int address_title_currentpos = R.id.address_title_currentpos;
        public static final int address_title_poslist = R.id.address_title_poslist;
        public static final int group_address_currentpos_content_arrow = R.id.group_address_currentpos_content_arrow;
        public static final int group_address_locate_addresslist_listview = R.id.group_address_locate_addresslist_listview;
        public static final int group_address_locate_locatearea_layout = R.id.group_address_locate_locatearea_layout;
        public static final int group_address_locate_locatearea_rightarrow = R.id.group_address_locate_locatearea_rightarrow;
        public static final int group_address_locate_locatearea_textview = R.id.group_address_locate_locatearea_textview;
        public static final int group_head_pic = R.id.group_head_pic;
        public static final int group_info_container = R.id.group_info_container;
        public static final int img_activity_place = R.id.img_activity_place;
        public static final int img_activity_time = R.id.img_activity_time;
        public static final int lay_group_activity_content = R.id.lay_group_activity_content;
        public static final int lay_group_activity_place = R.id.lay_group_activity_place;
        public static final int lay_group_activity_time = R.id.lay_group_activity_time;
        public static final int lay_group_body = R.id.lay_group_body;
        public static final int pagercontent = R.id.pagercontent;
        public static final int parent = R.id.parent;
        public static final int tv_group_activity_del_tip = R.id.tv_group_activity_del_tip;
        public static final int tv_group_activity_name = R.id.tv_group_activity_name;
        public static final int txt_group_activity_content = R.id.txt_group_activity_content;
        public static final int txt_group_activity_end = R.id.txt_group_activity_end;
        public static final int txt_group_activity_place = R.id.txt_group_activity_place;
        public static final int txt_group_activity_time = R.id.txt_group_activity_time;
        public static final int txt_group_author = R.id.txt_group_author;
        public static final int address_list_fragment_container = R.id.address_list_fragment_container;
        public static final int friend_add_btn = R.id.friend_add_btn;
        public static final int friend_icon = R.id.friend_icon;
        public static final int friend_info = R.id.friend_info;
        public static final int friend_name = R.id.friend_name;
        public static final int quick_search_delete_button = R.id.quick_search_delete_button;
        public static final int quick_search_empty_result = R.id.quick_search_empty_result;
        public static final int quick_search_input = R.id.quick_search_input;
        public static final int quick_search_item_icon = R.id.quick_search_item_icon;
        public static final int quick_search_item_text = R.id.quick_search_item_text;
        public static final int quick_search_parent = R.id.quick_search_parent;
        public static final int quick_search_result = R.id.quick_search_result;
    }

    /**
     * String ids: each is a number, not text. setText(int) or getString(int) looks up the text for
     * the current locale, but joining an id into a String with + gives its digits; for example, ""
     * + dialog_ok yields the number, not the word. The strings in the Strings class, such as
     * cancel, are not repeated here.
     */
    public static final class string {
        public static final int bar_code_scanning = R.string.bar_code_scanning;
        public static final int album = R.string.album;
        public static final int voice_error_sdcard = R.string.voice_error_sdcard;
        public static final int app_name = R.string.app_name;
        public static final int msg_camera_framework_bug = R.string.msg_camera_framework_bug;
        public static final int dialog_ok = R.string.dialog_ok;
        public static final int dialog_cancel = R.string.dialog_cancel;
        public static final int bawu_manager_team = R.string.bawu_manager_team;
        public static final int had_liked_forum = R.string.had_liked_forum;
        public static final int like_success = R.string.like_success;
        public static final int no_data_text = R.string.no_data_text;
        public static final int tbtitle_tip_detail2 = R.string.tbtitle_tip_detail2;
        public static final int tbtitle_tip_tieba_bar = R.string.tbtitle_tip_tieba_bar;
        public static final int tbtitle_title = R.string.tbtitle_title;
        public static final int tieba_text = R.string.tieba_text;
        public static final int address_locate_failed_opengps = R.string.address_locate_failed_opengps;
        public static final int address_locate_failed_tryagain = R.string.address_locate_failed_tryagain;
        public static final int address_locate_noaddresslist = R.string.address_locate_noaddresslist;
        public static final int address_locating = R.string.address_locating;
        public static final int address_pos_list = R.string.address_pos_list;
        public static final int afternoon = R.string.afternoon;
        public static final int delete = R.string.delete;
        public static final int edit = R.string.edit;
        public static final int group_activity = R.string.group_activity;
        public static final int group_activity_creator = R.string.group_activity_creator;
        public static final int group_activity_delete = R.string.group_activity_delete;
        public static final int group_activity_delete_succ = R.string.group_activity_delete_succ;
        public static final int group_activity_eidt = R.string.group_activity_eidt;
        public static final int group_address_edit = R.string.group_address_edit;
        public static final int group_create_fail = R.string.group_create_fail;
        public static final int group_create_modify_photo_tip = R.string.group_create_modify_photo_tip;
        public static final int group_create_name = R.string.group_create_name;
        public static final int group_create_number = R.string.group_create_number;
        public static final int group_create_share = R.string.group_create_share;
        public static final int group_create_step_done_tip = R.string.group_create_step_done_tip;
        public static final int group_create_step_share_tip = R.string.group_create_step_share_tip;
        public static final int group_create_step_tip = R.string.group_create_step_tip;
        public static final int group_create_success = R.string.group_create_success;
        public static final int group_update_alert_save = R.string.group_update_alert_save;
        public static final int group_update_canel = R.string.group_update_canel;
        public static final int group_update_done = R.string.group_update_done;
        public static final int morning = R.string.morning;
        public static final int neterror = R.string.neterror;
        public static final int no_data = R.string.no_data;
        public static final int operation = R.string.operation;
        public static final int save = R.string.save;
        public static final int take_photo = R.string.take_photo;
        public static final int add = R.string.add;
        public static final int added = R.string.added;
        public static final int my_good_friends = R.string.my_good_friends;
        public static final int pass = R.string.pass;
        public static final int passed = R.string.passed;
        public static final int waiting = R.string.waiting;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView; each names the XML file of the same
     * name under res/layout, so barcode_capture inflates barcode_capture.xml.
     */
    public static final class layout {
        public static final int barcode_capture = R.layout.barcode_capture;
        public static final int bawu_item_divider_view = R.layout.bawu_item_divider_view;
        public static final int bawu_item_member = R.layout.bawu_item_member;
        public static final int bawu_item_title_view = R.layout.bawu_item_title_view;
        public static final int bawu_member_info_view = R.layout.bawu_member_info_view;
        public static final int bawu_team_info_activity_layout = R.layout.bawu_team_info_activity_layout;
        public static final int tbtitle_activity = R.layout.tbtitle_activity;
        public static final int tbtitle_table_item = R.layout.tbtitle_table_item;
        public static final int card_advert_app_item = R.layout.card_advert_app_item;
        public static final int card_advert_app_multipic_item = R.layout.card_advert_app_multipic_item;
        public static final int card_advert_app_vr_video_view = R.layout.card_advert_app_vr_video_view;
        public static final int card_advert_video_item = R.layout.card_advert_video_item;
        public static final int create_group_step_activity = R.layout.create_group_step_activity;
        public static final int group_address_locate_activity = R.layout.group_address_locate_activity;
        public static final int im_group_activity_activity = R.layout.im_group_activity_activity;
        public static final int add_new_friend_list_item = R.layout.add_new_friend_list_item;
        public static final int addresslist_activity = R.layout.addresslist_activity;
        public static final int quick_search_activity = R.layout.quick_search_activity;
        public static final int quick_search_item = R.layout.quick_search_item;
        public static final int quick_search_navigation = R.layout.quick_search_navigation;
    }

    /**
     * Color ids, not ARGB values: a caller must resolve one, for example with
     * getResources().getColor, before passing it where a color int is wanted, or the id number
     * itself is drawn as a color. ColorRes holds black_alpha0 and common_color_10034, which are
     * not repeated here.
     */
    public static final class color {
        public static final int result_points = R.color.result_points;
        public static final int cp_bg_line_b = R.color.cp_bg_line_b;
        public static final int cp_bg_line_e = R.color.cp_bg_line_e;
        public static final int cp_cont_b = R.color.cp_cont_b;
        public static final int cp_link_tip_a = R.color.cp_link_tip_a;
        public static final int group_activity_group_author = R.color.group_activity_group_author;
        public static final int group_activity_main_text = R.color.group_activity_main_text;
        public static final int group_create_info_count_color = R.color.group_create_info_count_color;
        public static final int btn_agree_text_color = R.color.btn_agree_text_color;
        public static final int btn_pass_text_color = R.color.btn_pass_text_color;
        public static final int cp_bg_line_d = R.color.cp_bg_line_d;
        public static final int cp_cont_d = R.color.cp_cont_d;
    }

    /**
     * Dimension ids: getDimensionPixelSize or getDimension turns one into pixels for the current
     * screen density, so the same entry gives different pixel counts on different screens.
     */
    public static final class dimen {
        public static final int ds24 = R.dimen.ds24;
        public static final int ds30 = R.dimen.ds30;
        public static final int ds10 = R.dimen.ds10;
        public static final int ds120 = R.dimen.ds120;
        public static final int ds16 = R.dimen.ds16;
        public static final int ds164 = R.dimen.ds164;
        public static final int ds20 = R.dimen.ds20;
        public static final int ds260 = R.dimen.ds260;
        public static final int ds32 = R.dimen.ds32;
        public static final int ds321 = R.dimen.ds321;
        public static final int ds594 = R.dimen.ds594;
    }

    /**
     * Drawable ids for setImageResource, setBackgroundResource and the like. Drawables holds
     * btn_add and btn_add_end, which are not repeated here.
     */
    public static final class drawable {
        public static final int bg_activity_down = R.drawable.bg_activity_down;
        public static final int bg_activity_middle = R.drawable.bg_activity_middle;
        /**
         * Copied from R.color, not R.drawable, so this number is a color resource id; a call that
         * loads it as a drawable gets a plain drawable filled with that color.
         */
        public static final int group_info_bg = R.color.group_info_bg;
        public static final int icon_activity_lbs_n = R.drawable.icon_activity_lbs_n;
        public static final int icon_activity_lbs_s = R.drawable.icon_activity_lbs_s;
        public static final int icon_activity_time_n = R.drawable.icon_activity_time_n;
        public static final int icon_activity_time_s = R.drawable.icon_activity_time_s;
        public static final int s_navbar_button_bg = R.drawable.s_navbar_button_bg;
        public static final int addresslist_item_bg = R.drawable.addresslist_item_bg;
        public static final int btn_all_blue = R.drawable.btn_all_blue;
        public static final int btn_pass = R.drawable.btn_pass;
    }
}
