package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the story recorder: where it was opened from (call_from) and the forum to post to. */
public class RecordStoryActivityConfig extends IntentConfig {
    public RecordStoryActivityConfig(Context context, int callFrom, long forumId, String forumName) {
        super(context);
        // call_from is an int and forum_id a long; StoryPreviewActivityConfig uses the same keys
        // and types.
        getIntent().putExtra("call_from", callFrom);
        getIntent().putExtra("forum_id", forumId);
        getIntent().putExtra("forum_name", forumName);
    }
}
