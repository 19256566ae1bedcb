package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.util.ArrayList;

/**
 * Opens the picture viewer (sent as CustomMessage(2010000, config)) on one of a thread's
 * pictures: the pictures' URLs, which to show first, the forum and thread, and where it was
 * opened from.
 */
public class ImageViewerConfig extends IntentConfig {
    public static final String URLS = "urls";
    public static final String INDEX = "index";
    public static final String FORUM_NAME = "forum_name";
    public static final String FORUM_ID = "forum_id";
    public static final String THREAD_ID = "thread_id";
    public static final String FROM = "from";

    public ImageViewerConfig(Context context) {
        super(context);
    }

    /**
     * Fills the same intent and returns this, so it chains off the constructor; a second call
     * overwrites every extra.
     */
    public ImageViewerConfig createConfig(ArrayList<String> urls, int index, String forumName, String forumId, String threadId, String from) {
        // The URLs are read back with getStringArrayListExtra.
        getIntent().putStringArrayListExtra(URLS, urls);
        // An int position within urls.
        getIntent().putExtra(INDEX, index);
        getIntent().putExtra(FORUM_NAME, forumName);
        // The forum and thread ids go in as Strings here.
        getIntent().putExtra(FORUM_ID, forumId);
        getIntent().putExtra(THREAD_ID, threadId);
        getIntent().putExtra(FROM, from);
        return this;
    }
}
