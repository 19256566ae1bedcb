package com.baidu.tieba.setting;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the browse settings; no extras.
 */
public class BrowseSettingActivityConfig extends IntentConfig {
    /**
     * SettingStatic maps this config to BrowseSettingActivity, so sending it opens that screen.
     */
    public BrowseSettingActivityConfig(Context context) {
        super(context);
    }
}
