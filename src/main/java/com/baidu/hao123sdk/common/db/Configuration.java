/*
 * Holds the key texts, plus one int, for settings and cached data kept in the configuration table,
 * whose rows DBOpenHelper defines as a field text and a status text. The class has no methods, and
 * every member is a public static final constant read by other code. Most values are literals, but
 * the five ACHOME_FRAGMENT_TAG keys are lowercased with the default locale, and SPLASH_NEXT_SHOW
 * and UPDATE_SHOW append Config.VERSION_CODE(), so those seven are computed when the class loads.
 * Lookups match the literal text, not the constant name, so editing a literal strands any rows
 * saved under the old text.
 */
package com.baidu.hao123sdk.common.db;

import com.baidu.hao123sdk.common.Config;

import java.util.Locale;

/**
 * 配置表（表名configuration）常量定义
 */

public class Configuration {
	
	//数据库版本号
	public static final String DB_VERSION = "db_version";
	
	/**
	 * Starts the t5_ family; T5_PROMPT_CLOSED, T5_SAVE_BYTES, T5_LAST_LOADED, T5_DOWNLOADED and
	 * T5_LAST_UNLOADED further down share the same prefix.
	 */
	public static final String T5_VERSION = "t5_version";
	public static final String TN_CONFIG = "tn_config";
	
	public static final String INDEX_RECOMMEND = "index_recommend";
	
	public static final String INDEX_TAG_SETUP = "index_tag_setup";
	
	public static final String INDEX_TAG_EXPAND = "index_tag_expand";
	
	/**
	 * The four home_*_data keys differ only in their middle word (news, novel, picture or funny);
	 * HOME_PICTURE_ISSUE shares the prefix but ends in _issue instead of _data.
	 */
	public static final String HOME_NEWS_DATA = "home_news_data";
	
	public static final String HOME_NOVEL_DATA = "home_novel_data";
	
	public static final String HOME_PICTURE_DATA = "home_picture_data";
	
	public static final String HOME_FUNNY_DATA = "home_funny_data";
	
	public static final String HOME_PICTURE_ISSUE = "home_picture_issue";

	public static final String WEBSITE_CATEGORY = "website_category";
	
	public static final String WEBSITE_DETAIL = "website_detail";
	
	public static final String WEB_HOT_ISSUE = "web_hot_issue";
	
	public static final String WEB_HOT_CACHE = "web_hot_cache";
	
	public static final String WEB_HOT_LAST_REFRESH_TIME = "web_hot_last_refresh_time";
	
	public static final String LAST_VISIT_VIEW = "last_visit_view";
	
	public static final String SETTING_PUSH = "setting_push";
	
	public static final String SETTING_HISTORY = "setting_history";
	
	public static final String SETTING_PRIVATE = "setting_private";

	public static final String ENABLE_LOCATION = "enable_location";

	public static final String SETTING_FLOATING = "setting_floating";

	public static final String SETTING_FLOATING_WEATHER = "setting_floating_weather";

	public static final String SETTING_FLOATING_NEWS = "setting_floating_news";

	/**
	 * Lowercased with Locale.getDefault() when the class loads, so the text depends on the device
	 * locale: under English rules it is achome_fragment_tag_0, while a locale with its own rules
	 * for the letter I, such as Turkish, gives different characters and so a different key.
	 */
	public static final String ACHOME_FRAGMENT_TAG_0 = ("ACHOME_FRAGMENT_TAG_0").toLowerCase(Locale.getDefault());

	/**
	 * Built like ACHOME_FRAGMENT_TAG_0; the trailing digit is the only difference among the five
	 * tag keys, numbered 0 to 4.
	 */
	public static final String ACHOME_FRAGMENT_TAG_1 = ("ACHOME_FRAGMENT_TAG_1").toLowerCase(Locale.getDefault());

	public static final String ACHOME_FRAGMENT_TAG_2 = ("ACHOME_FRAGMENT_TAG_2").toLowerCase(Locale.getDefault());

	public static final String ACHOME_FRAGMENT_TAG_3 = ("ACHOME_FRAGMENT_TAG_3").toLowerCase(Locale.getDefault());
	
	public static final String ACHOME_FRAGMENT_TAG_4 = ("ACHOME_FRAGMENT_TAG_4").toLowerCase(Locale.getDefault());
	
	public static final String NIGHT_MODE_ZEUS = "night_mode_zeus";
	
	/**
	 * The only int in the class and the only member that is not key text; it holds the plain
	 * number 4.
	 */
	public static final int TAB_RADAR = 4;
	
	public static final String BRIGHTNESS_MODE_VALUE = "brightness_mode_value";
	
	public static final String BRIGHTNESS_MODE_PROMPT = "brightness_mode_prompt";
	
	public static final String  VOICE_COMMAND_SITELIST = "voice_command_sitelist";
	
	/**
	 * Its text puts issue_ first, as SPLASH_ISSUE, APP_ISSUE_TOP, APP_ISSUE_RECOMMEND and
	 * ADVERTISEMENT_ISSUE do, while HOME_PICTURE_ISSUE, WEB_HOT_ISSUE and the FLOATING_ issue keys
	 * put it last; follow the existing text of each key, not its name.
	 */
	public static final String  VOICE_COMMAND_SITELIST_ISSUE = "issue_voice_command_sitelist";
	
	/**
	 * The key text reads location_last_upadte, which differs from the constant name; saved rows
	 * are found only by this exact text.
	 */
	public static final String LOCATION_LAST_UPDATE = "location_last_upadte";

	public static final String WEATHER_LAST_UPDATE = "weather_last_update";
	
	public static final String WEATHER_CITY_CODE = "weather_city_code";
	
	public static final String INDEX_LAST_UPDATE = "index_last_update";
	
	public static final String INDEX_WEATHER = "index_weather";
	
	public static final String INDEX_WEATHER_PM = "index_weather_pm";
	
	/**
	 * The key text begins inde_ rather than index_, unlike the other INDEX_ keys; only this exact
	 * text matches saved rows.
	 */
	public static final String INDEX_PM_SHOW_TIME = "inde_pm_show_time";
	
	public static final String INDEX_ITEM = "index_item";
	
	/**
	 * Same text as INDEX_ITEM plus _md5, the pattern NOVEL_PAGE_MD5 also follows for NOVEL_PAGE.
	 */
	public static final String INDEX_ITEM_MD5 = "index_item_md5";
	
	/**
	 * The key texts here and in INDEX_WEBSITE_ANTHOLOGY are index_txt_tag and index_tag, so they
	 * do not spell out the constant names.
	 */
	public static final String INDEX_WEBSITE_TXT_ANTHOLOGY = "index_txt_tag";
	
	public static final String INDEX_WEBSITE_ANTHOLOGY = "index_tag";
	
	public static final String INDEX_ORDER = "index_order";
	
	public static final String HOT_SEARCH_WORDS = "hot_search_words";
	
	public static final String BOOKMARK_INTO = "bookmark_into";

	public static final String DIALOG_QUIT_PROMPT = "dialog_quit_prompt";

	public static final String WEATHER_LOCATION_PROVINCE_CODE = "weather_location_province_code";
	
	public static final String WEATHER_LOCATION_CITY_CODE = "weather_location_city_code";
	
	public static final String WEATHER_LOCATION_CITY_BACKUP_CODE = "weather_location_city_backup_code";
	
	/**
	 * First of ten download_app_ keys, numbered 110 down to 101. The ADD_APP_, OPEN_APP_ and
	 * CLICK_FOLDER_ groups below use the same ten numbers in the same descending order, and each
	 * constant's number equals the one in its text.
	 */
	public static final String DOWNLOAD_APP_110 = "download_app_110";
	
	public static final String DOWNLOAD_APP_109 = "download_app_109";
	
	public static final String DOWNLOAD_APP_108 = "download_app_108";
	
	public static final String DOWNLOAD_APP_107 = "download_app_107";
	
	public static final String DOWNLOAD_APP_106 = "download_app_106";
	
	public static final String DOWNLOAD_APP_105 = "download_app_105";
	
	public static final String DOWNLOAD_APP_104 = "download_app_104";
	
	public static final String DOWNLOAD_APP_103 = "download_app_103";
	
	public static final String DOWNLOAD_APP_102 = "download_app_102";
	
	public static final String DOWNLOAD_APP_101 = "download_app_101";
	
	/**
	 * Ten add_app_ keys, 110 down to 101, matching the download group number for number.
	 */
	public static final String ADD_APP_110 = "add_app_110";
	
	public static final String ADD_APP_109 = "add_app_109";
	
	public static final String ADD_APP_108 = "add_app_108";
	
	public static final String ADD_APP_107 = "add_app_107";
	
	public static final String ADD_APP_106 = "add_app_106";
	
	public static final String ADD_APP_105 = "add_app_105";
	
	public static final String ADD_APP_104 = "add_app_104";
	
	public static final String ADD_APP_103 = "add_app_103";
	
	public static final String ADD_APP_102 = "add_app_102";
	
	public static final String ADD_APP_101 = "add_app_101";
	
	public static final String OPEN_APP_110 = "open_app_110";
	
	public static final String OPEN_APP_109 = "open_app_109";
	
	public static final String OPEN_APP_108 = "open_app_108";
	
	public static final String OPEN_APP_107 = "open_app_107";
	
	public static final String OPEN_APP_106 = "open_app_106";
	
	public static final String OPEN_APP_105 = "open_app_105";
	
	public static final String OPEN_APP_104 = "open_app_104";
	
	public static final String OPEN_APP_103 = "open_app_103";
	
	public static final String OPEN_APP_102 = "open_app_102";
	
	public static final String OPEN_APP_101 = "open_app_101";
	
	/**
	 * Ten click_folder_ keys, again 110 down to 101, which closes the forty numbered keys.
	 */
	public static final String CLICK_FOLDER_110 = "click_folder_110";
	
	public static final String CLICK_FOLDER_109 = "click_folder_109";
	
	public static final String CLICK_FOLDER_108 = "click_folder_108";
	
	public static final String CLICK_FOLDER_107 = "click_folder_107";
	
	public static final String CLICK_FOLDER_106 = "click_folder_106";
	
	public static final String CLICK_FOLDER_105 = "click_folder_105";
	
	public static final String CLICK_FOLDER_104 = "click_folder_104";
	
	public static final String CLICK_FOLDER_103 = "click_folder_103";
	
	public static final String CLICK_FOLDER_102 = "click_folder_102";
	
	public static final String CLICK_FOLDER_101 = "click_folder_101";
	
	public static final String USER_BEHAVIOR_DATE = "user_behavior_date";
	
	public static final String GUIDE_SHOW_WEB = "guide_show_web";
	
	/**
	 * 蜂窝下载提示
	 */
	public static final String T5_PROMPT_CLOSED = "t5_prompt_closed";

	/**
	 * 节省字节数
	 */
	public static final String T5_SAVE_BYTES = "t5_save_bytes";

	/**
	 * 最后一次记录下载包大小
	 */
	public static final String T5_LAST_LOADED = "t5_last_loaded";
	
	/**
	 * 是否有下载
	 */
	public static final String T5_DOWNLOADED = "t5_downloaded";
	
	public static final String IS_UPDATE_TO_SUMMER = "is_update_to_summer";
	
	/**
	 * 判断是否有下载
	 */
	public static final String T5_LAST_UNLOADED = "t5_last_unload";
	
	/**
	 * 用于判断是否有退出的运营弹窗提示
	 */
	public static final String SHOW_PICTURE_PROMPT = "show_picture_prompt";

	public static final String SHOW_LOCATION = "show_location";

	/**
	 * SHOW_PICTURE and SHOW_PICTURE_PROMPT are separate rows; the prompt key only adds _prompt to
	 * the same text.
	 */
	public static final String SHOW_PICTURE = "show_picture";

	public static final String SHOW_TRAFFIC = "show_traffic";
	
	/**
	 * 启动屏开关
	 */
	public static final String SPLASH_ISSUE = "issue_splash";
	
	
	/**
	 * 闪屏设置在多少个版本后展示
	 */
	public static final String SPLASH_NEXT_SHOW = "splash_next_show_" + Config.VERSION_CODE();
	
	/**
	 * 升级更新界面提示
	 */
	public static final String UPDATE_SHOW = "update_show_" + Config.VERSION_CODE();
	
	/**
	 * 闪屏是否强制显示默认图
	 */
	public static final String SPLASH_IMAGES_DEFAULT = "images_splash_default";
	
	/*
	 * 屏幕朝向
	 */
	public static final String SCREEN_ORIENTATION = "screen_orientation";
	
	/**
	 * 闪屏图片地址
	 */
	public static final String SPLASH_IMAGES = "images_splash";

	/**
	 * Unlike the t5_ keys, this text starts with setting_, so by its text it belongs to the
	 * setting_ family even though it names t5.
	 */
	public static final String SETTING_T5_SHOW_NEW= "setting_t5_show_new";
	
	/*
	 * 记录最后访问网页的url和名称
	 */
	public static final String LAST_WEBVIEW = "last_webview";
	
	/**
	 * 记录本地长按书签展示状态
	 */
	public static final String GUIDE_SHOW_WEBVIEW_BOOKMARK = "guide_show_webview_bookmark";

	/**
	 * 记录网页滑动引导展示状态
	 */
	public static final String GUIDE_SHOW_WEBVIEW_SCROLL = "guide_show_webview_scroll";
	
	/**
	 * 快捷方式相关记录
	 */
	public static final String SHORT_CUT_SEARCH = "short_cut_search";
	/**
	 * Each shortcut key names its own row; SHORT_CUT below is the bare prefix of the five other
	 * short_cut_ texts, not a parent of them.
	 */
	public static final String SHORT_CUT_BROWSER = "short_cut_browser";
	public static final String SHORT_CUT_NEWS = "short_cut_news";
	public static final String SHORT_CUT_FLOATING = "short_cut_floating";
	public static final String SHORT_CUT_TIME_STAMP = "short_cut_time_stamp";
	public static final String SHORT_CUT = "short_cut";
	
	/**
	 * 获取bdcuid
	 */
	public static final String CUID = "cuid";
	
	/**
	 * 登录状态
	 * sapi_bduss 	sapi登录的那个bduss , 不是老贴吧的bduss
	 * sapi_ptoken  sapi登录的那个ptoken
	 * sapi_username 百度用户名
	 */
	public static final String SAPI_BDUSS = "sapi_bduss";
	public static final String SAPI_PTOKEN = "sapi_ptoken";
	/**
	 * TIEBA_LOGIN is the one key in this group without the sapi_ prefix, and the note above does
	 * not cover it.
	 */
	public static final String TIEBA_LOGIN = "tieba_login";
	public static final String SAPI_USERNAME = "sapi_username";

	/**
	 * The key text says apk_ where the constant says APP_; APP_TOP and the two APP_ISSUE_ keys use
	 * apk_ as well.
	 */
	public static final String APP_RECOMMEND = "apk_recommend";
	
	public static final String APP_TOP = "apk_top";
	
	public static final String APP_ISSUE_TOP = "issue_apk_top";
	
	public static final String APP_ISSUE_RECOMMEND = "issue_apk_recommend";
	
	public static final String ADVERTISEMENT_HEAD = "advertisement_head";
	
	public static final String ADVERTISEMENT_FOOT = "advertisement_foot";
	
	public static final String ADVERTISEMENT_ISSUE = "issue_advertisement";
	
	/**
	 * The text is issue_close_advertisement, so its word order differs from the constant name.
	 */
	public static final String ADVERTISEMENT_CLOSE_ISSUE = "issue_close_advertisement";

	public static final String FLOATING_LIFE_GUIDE = "floating_life_guide";
	
	/**
	 * FLOATING_LIFE_ISSUE and FLOATING_ENTERTAINMENT_ISSUE end in _issue, unlike the issue_-first
	 * keys such as ADVERTISEMENT_ISSUE.
	 */
	public static final String FLOATING_LIFE_ISSUE = "floating_life_issue";

	public static final String FLOATING_LIFE_SERVICE = "floating_life_service";

	public static final String FLOATING_LIFE_RED = "floating_life_red";

	public static final String FLOATING_ENTERTAINMENT = "floating_entertainment";
	
	public static final String FLOATING_ENTERTAINMENT_ISSUE = "floating_entertainment_issue";
	
	public static final String FLOATING_WEB_GUIDE = "floating_web_guide";
	
	/*
	 *  toast弹窗是否展示的开关
	 */
	public static final String FLOATING_SHOW_TOAST = "floating_show_toast";
	
	/*
	 *  首页红点标记
	 */
	public static final String FLOATING_MAINVIEW_RED = "floating_mainview_red";

	public static final String FLOATING_HOTWORDS_TIMES_TWO = "floating_hotwords_times_two";

	public static final String FLOATING_HOTWORDS_TIMES_ONE = "floating_hotwords_times_one";
	
	public static final String FLOATING_HOTWORDS_ISSUE = "floating_hotwords_issue";
	
	public static final String FLOATING_HOTWORDS_DETAILS = "floating_hotwords_details";
	
	/*
	 * 浮窗快捷方式最后一次点击时间
	 */
	public static final String FLOATING_SHORTCUT_LAST_CLICK = "floating_shortcut_last_click";
	
	/**
	 * 新款banner广告
	 */
	public static final String ADVERTISEMENT_BANNER = "advertisement_banner";
	
	/**
	 * Banner keys two to four append a spelled-out number to advertisement_banner, while the first
	 * has no suffix; the APPGAME, APPSOFT and APPMAIN keys below share the same prefix.
	 */
	public static final String ADVERTISEMENT_BANNER_TWO = "advertisement_banner_two";
	
	public static final String ADVERTISEMENT_BANNER_THREE = "advertisement_banner_three";
	
	public static final String ADVERTISEMENT_BANNER_FOUR = "advertisement_banner_four";
	
	/**
	 * banner 游戏
	 */
	public static final String ADVERTISEMENT_BANNER_APPGAME = "advertisement_banner_appgame";
	
	/**
	 * 推荐tab 软件
	 */
	public static final String ADVERTISEMENT_BANNER_APPSOFT = "advertisement_banner_appsoft";
	
	/**
	 * 主页右上角apk 框
	 */
	public static final String ADVERTISEMENT_BANNER_APPMAIN = "advertisement_banner_appmain";
	
	/*
	 * 新闻tab 快捷方式展示字段
	 */
	public static final String NEWS_SHORT_CUT = "news_short_cut";
	
	/**
	 * 记录新闻栏展示和隐藏的分类个数
	 */
	public static final String NEWS_CATEGORY_SHOW = "news_category_show";
	
	public static final String NEWS_CATEGORY_HIDE = "news_category_hide";
	
	/*
	 * 记录离线网页
	 */
	public static final String NOVEL_PAGE = "novel_page";
	
	/**
	 * Same text as NOVEL_PAGE plus _md5, kept as a separate row.
	 */
	public static final String NOVEL_PAGE_MD5 = "novel_page_md5";

    /**
     * 桌面provider
     */
    public static final String LAUNCHER_PROVIDER_AUTHORITY = "launcher_provider_authority";
}
