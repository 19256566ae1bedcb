package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the sign-in screen; close: go back to the page that asked once signed in. */
public class LoginActivityConfig extends IntentConfig {
    public static final String CLOSE = "close";

    public LoginActivityConfig(Context context, boolean close) {
        super(context);
        getIntent().putExtra(CLOSE, close);
    }
}
