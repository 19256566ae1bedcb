package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the place picker of a post.
 */
public class SelectLocationActivityConfig extends IntentConfig {
    /**
     * Nothing is put on the intent by this constructor.
     */
    public SelectLocationActivityConfig(Context context) {
        super(context);
    }
}
