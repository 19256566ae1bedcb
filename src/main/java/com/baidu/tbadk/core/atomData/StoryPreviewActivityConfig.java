/*
 * The constructor fixes the request code, and each setter adds one extra. Callers set the media
 * type, path, page source and forum on the config before sending it, and a later call to a setter
 * overwrites its key.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the story preview for a result: the photo (type 0) or video (type 1) at a path. */
public class StoryPreviewActivityConfig extends IntentConfig {
    public StoryPreviewActivityConfig(Context context, int requestCode) {
        super(context);
        setRequestCode(requestCode);
    }

    public void setMediaType(int mediaType) {
        getIntent().putExtra("KEY_MEDIA_TYPE", mediaType);
    }

    public void setMediaPath(String mediaPath) {
        getIntent().putExtra("KEY_MEDIA_PATH", mediaPath);
    }

    public void setPageFrom(int pageFrom) {
        // The page source goes under "call_from", the same key that RecordStoryActivityConfig uses
        // for where it was opened from.
        getIntent().putExtra("call_from", pageFrom);
    }

    public void setForumId(long forumId) {
        getIntent().putExtra("forum_id", forumId);
    }

    public void setForumName(String forumName) {
        getIntent().putExtra("forum_name", forumName);
    }
}
