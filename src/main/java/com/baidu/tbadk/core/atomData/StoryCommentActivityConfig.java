package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a story's comments. */
public class StoryCommentActivityConfig extends IntentConfig {
    public StoryCommentActivityConfig(Context context) {
        super(context);
    }

    /** The story's thread and forum, and where the viewer was opened from. */
    public StoryCommentActivityConfig createMangaCfg(String threadId, String forumId, int pageFrom) {
        getIntent().putExtra("thread_id", threadId);
        // forum_id goes in as a String here, while StoryPageActivityConfig puts it as a long.
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("page_from", pageFrom);
        // Returns this for chaining.
        return this;
    }
}
