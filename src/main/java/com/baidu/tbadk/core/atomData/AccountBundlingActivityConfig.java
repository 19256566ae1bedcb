package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.sapi2.SapiAccount;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the screen where a user who signed in with a third-party account chooses a user name.
 */
public class AccountBundlingActivityConfig extends IntentConfig {
    public static final String ACCOUNT = "account";

    public AccountBundlingActivityConfig(Context context, SapiAccount account) {
        super(context);
        // The screen reads the account back under ACCOUNT.
        getIntent().putExtra(ACCOUNT, account);
    }
}
