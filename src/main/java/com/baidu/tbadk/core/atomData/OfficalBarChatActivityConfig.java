package com.baidu.tbadk.core.atomData;

import android.content.Context;

/**
 * The name some callers use for OfficialBarChatActivityConfig, sent as CustomMessage(2002006,
 * config): the official account's id, name and portrait, its user type and where the chat was
 * opened from.
 */
public class OfficalBarChatActivityConfig extends OfficialBarChatActivityConfig {
    /**
     * These two keys add to the id, name and portrait the parent puts; both go in as int extras,
     * read with getIntExtra.
     */
    public static final String USER_TYPE = "user_type";
    public static final String FROM = "from";

    public OfficalBarChatActivityConfig(Context context, long userId, String userName, String portrait, int userType, int from) {
        super(context, userId, userName, portrait);
        getIntent().putExtra(USER_TYPE, userType);
        getIntent().putExtra(FROM, from);
    }
}
