package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the chat with an official account or a friend (sent as CustomMessage(2002006, config)):
 * the user's id, name and portrait, the chat's type and where it was opened from.
 */
public class OfficalBarChatActivityConfig extends IntentConfig {
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String PORTRAIT = "portrait";
    public static final String USER_TYPE = "user_type";
    public static final String FROM = "from";

    public OfficalBarChatActivityConfig(Context context, long userId, String userName, String portrait, int userType, int from) {
        super(context);
        getIntent().putExtra(USER_ID, userId);
        getIntent().putExtra(USER_NAME, userName);
        getIntent().putExtra(PORTRAIT, portrait);
        getIntent().putExtra(USER_TYPE, userType);
        getIntent().putExtra(FROM, from);
    }
}
