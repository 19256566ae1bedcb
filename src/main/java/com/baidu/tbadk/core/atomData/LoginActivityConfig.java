package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the sign-in screen (with a line telling why); close: go back to the page that asked once signed in. */
public class LoginActivityConfig extends IntentConfig {
    /**
     * Extra key of a boolean: whether to go back to the asking page once signed in.
     */
    public static final String CLOSE = "close";
    public static final String INFO = "info";

    public LoginActivityConfig(Context context, boolean close) {
        super(context);
        getIntent().putExtra(CLOSE, close);
    }

    /** With a line telling why, and a request code for the result. */
    public LoginActivityConfig(Context context, String info, boolean close, int requestCode) {
        // Chains to the two-argument constructor, so CLOSE is always put before INFO and the
        // request code.
        this(context, close);
        getIntent().putExtra(INFO, info);
        setRequestCode(requestCode);
    }
}
