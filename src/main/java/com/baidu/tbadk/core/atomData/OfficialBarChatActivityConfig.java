/*
 * Puts an official bar's forum id (as a long), name and portrait into the intent; the subclass
 * OfficalBarChatActivityConfig calls this constructor and then adds its own extras.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the chat with an official bar. */
public class OfficialBarChatActivityConfig extends IntentConfig {
    public static final String FORUM_ID = "forum_id";
    public static final String FORUM_NAME = "forum_name";
    public static final String PORTRAIT = "portrait";

    public OfficialBarChatActivityConfig(Context context, long forumId, String forumName, String portrait) {
        super(context);
        getIntent().putExtra(FORUM_ID, forumId);
        getIntent().putExtra(FORUM_NAME, forumName);
        getIntent().putExtra(PORTRAIT, portrait);
    }
}
