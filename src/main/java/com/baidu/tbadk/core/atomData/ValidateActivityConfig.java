package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the requests to join the user's groups, sent as CustomMessage(2008021, config). */
public class ValidateActivityConfig extends IntentConfig {
    /**
     * This config puts nothing on the intent beyond the context.
     */
    public ValidateActivityConfig(Context context) {
        super(context);
    }
}
