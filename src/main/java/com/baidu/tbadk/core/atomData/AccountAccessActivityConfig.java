package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** Opens the account check a post needs before it goes out (server code 227001). */
public class AccountAccessActivityConfig extends IntentConfig {
    public AccountAccessActivityConfig(Context context, int requestCode, WriteData writeData, String accessState) {
        super(context);
        // The screen's result comes back to the caller under this request code.
        setRequestCode(requestCode);
    }
}
