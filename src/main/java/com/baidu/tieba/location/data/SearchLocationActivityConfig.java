package com.baidu.tieba.location.data;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the place search for a result: sent as CustomMessage(2002012, config), it reports
 * RESULT_OK under the request code once a place is chosen.
 */
public class SearchLocationActivityConfig extends IntentConfig {
    public SearchLocationActivityConfig(Context context, int requestCode) {
        super(context);
        // The request code lets the caller match the RESULT_OK this search returns.
        setRequestCode(requestCode);
    }
}
