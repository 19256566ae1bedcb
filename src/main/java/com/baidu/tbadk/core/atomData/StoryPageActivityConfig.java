package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.util.ArrayList;

/**
 * Opens the story viewer on the users' stories, at the user of the index; from names the screen
 * it was opened from ("FrsActivity" or "MainTabActivity").
 */
public class StoryPageActivityConfig extends IntentConfig {
    /** Where the viewer was opened from, as the viewer keeps it. */
    public static class FromType {
        /**
         * These are ints, apart from the from string that goes on the intent.
         */
        public static final int FROM_MAIN_TAB = 1;
        public static final int FROM_FRS = 2;
    }

    public StoryPageActivityConfig(Context context, ArrayList<MetaData> users, int index, long forumId, long threadId, String from) {
        super(context);
        // The list goes in as a Serializable, so every MetaData in it must serialize when the
        // intent is sent.
        getIntent().putExtra("user_list", users);
        // A position in users, 0 for the first user.
        getIntent().putExtra("index", index);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("from", from);
    }
}
