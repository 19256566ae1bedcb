package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the video player on a video: its address, size and thumbnail. */
public class XiaoyingPlayerConfig extends IntentConfig {
    public XiaoyingPlayerConfig(Context context, String url, int width, int height, String thumbnailUrl) {
        super(context);
        getIntent().putExtra("extra_url", url);
        // Width and height are int extras; the player reads all four under these literal keys.
        getIntent().putExtra("extra_video_width", width);
        getIntent().putExtra("extra_video_height", height);
        getIntent().putExtra("extra_thumbnail_url", thumbnailUrl);
    }
}
