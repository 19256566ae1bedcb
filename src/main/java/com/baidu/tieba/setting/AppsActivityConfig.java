/*
 * Builds an IntentConfig from the context and puts the given url string into its intent under the
 * extra key "url".
 */
package com.baidu.tieba.setting;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class AppsActivityConfig extends IntentConfig {


    public AppsActivityConfig(Context context, String url) {
        super(context);
        getIntent().putExtra("url",url);
    }
}
