package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the choice of a group's place by where the user is, for a result: the place so far (area, business district) and whether it shows. */
public class GroupAddressLocateActivityConfig extends IntentConfig {
    public static final String POSITION = "position";
    public static final String BUSINESS = "business";
    public static final String IS_VISIBLE = "is_visible";
    public static final String LNG = "lng";
    public static final String LAT = "lat";

    /**
     * The constructor puts only POSITION, BUSINESS and IS_VISIBLE; LNG and LAT are not set here.
     */
    public GroupAddressLocateActivityConfig(Context context, int requestCode, String position, String business, boolean isVisible) {
        super(context);
        // The chosen place comes back to the caller under this request code.
        setRequestCode(requestCode);
        getIntent().putExtra(POSITION, position);
        getIntent().putExtra(BUSINESS, business);
        getIntent().putExtra(IS_VISIBLE, isVisible);
    }
}
