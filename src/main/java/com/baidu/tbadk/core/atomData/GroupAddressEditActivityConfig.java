package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the choice of a group's business district among those near it, for a result: the districts, the one chosen so far and whether the place shows. */
public class GroupAddressEditActivityConfig extends IntentConfig {
    public static final String ADDRESSES = "addresses";
    public static final String SELECTED = "selected";
    public static final String IS_VISIBLE = "is_visible";

    public GroupAddressEditActivityConfig(Context context, int requestCode, String[] addresses, int selected, boolean isVisible) {
        super(context);
        // The chosen district comes back to the caller under this request code.
        setRequestCode(requestCode);
        getIntent().putExtra(ADDRESSES, addresses);
        getIntent().putExtra(SELECTED, selected);
        // The screen reads these back with getStringArrayExtra, getIntExtra and getBooleanExtra.
        getIntent().putExtra(IS_VISIBLE, isVisible);
    }
}
