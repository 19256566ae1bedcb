package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the 360° video player (of the VR plugin) on a video. */
public class VrPlayerActivityConfig extends IntentConfig {
    public VrPlayerActivityConfig(Context context, int from, boolean local, String videoUrl) {
        super(context);
        getIntent().putExtra("from", from);
        // from is an int and local a boolean; the player reads all three under these literal keys.
        getIntent().putExtra("local", local);
        getIntent().putExtra("video_url", videoUrl);
    }
}
