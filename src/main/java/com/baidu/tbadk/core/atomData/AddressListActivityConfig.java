package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the address list: the user's friends by letter, with the new-friends, find-friends and my-groups rows. */
public class AddressListActivityConfig extends IntentConfig {
    public AddressListActivityConfig(Context context) {
        // Nothing goes into the intent, so every caller opens the same screen.
        super(context);
    }
}
