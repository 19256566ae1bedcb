/*
 * Groups string constants: keys for share statistics fields and four share result codes.
 */
package com.baidu.cloudsdk.social.core;

public final class SocialStatisticsConstants {

    /**
     * Every key is a lowercase snake_case string beginning with share_.
     */
    public static final String KEY_SHARE_CLIENT_CUID = "share_client_cuid";

    public static final String KEY_SHARE_CONTENT_TYPE = "share_content_type";

    public static final String KEY_SHARE_PANEL = "share_panel";

    public static final String KEY_SHARE_RESULT = "share_result";

    public static final String KEY_SHARE_SOURCE = "share_source";

    public static final String KEY_SHARE_MEDIA_TYPE = "share_media_type";

    public static final String KEY_SHARE_TIME = "share_time";

    public static final String KEY_SHARE_VERSION = "share_version";


    /**
     * Result codes are the single-digit strings 0 to 3, not ints.
     */
    public static final String RESULT_FAIL = "0";

    public static final String RESULT_SUCCEED = "1";

    public static final String RESULT_CANCEL = "2";

    public static final String RESULT_UNKNOWN = "3";


    /**
     * The private constructor stops instances of this constant holder from being created.
     */
    private SocialStatisticsConstants() {

    }

}
