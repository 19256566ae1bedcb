/*
 * Builds the intent that opens the main tab. The create methods add extras to the same intent and
 * return this, so a caller can build and send the config in one expression.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the main tab, sent as CustomMessage(2015002, config); the extra picks the tab to show.
 */
public class MainTabActivityConfig extends IntentConfig {
    public static final String TARGET_TAB = "locate_type";
    public static final String IS_NEW_USER = "is_new_user";
    public static boolean MEMBER_CENTER_TAB_AVAILABLE = true;

    public MainTabActivityConfig(Context context) {
        super(context);
    }

    /**
     * Stores targetTab under "locate_type"; a second call overwrites the earlier tab.
     */
    public MainTabActivityConfig createNormalCfg(int targetTab) {
        getIntent().putExtra(TARGET_TAB, targetTab);
        return this;
    }

    /**
     * Adds the new-user flag, then lets createNormalCfg add the tab, so both extras end up on one
     * intent.
     */
    public MainTabActivityConfig createNewUserCfg(int targetTab, boolean isNewUser) {
        getIntent().putExtra(IS_NEW_USER, isNewUser);
        return createNormalCfg(targetTab);
    }
}
