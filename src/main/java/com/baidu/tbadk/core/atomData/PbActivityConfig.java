package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a thread's page. */
public class PbActivityConfig extends IntentConfig {
    public PbActivityConfig(Context context) {
        super(context);
    }

    /** The thread by its id, and where the user came from. */
    public PbActivityConfig createNormalCfg(String threadId, String from) {
        // Keys are literal strings here; the thread screen must read the same spellings.
        getIntent().putExtra("thread_id", threadId);
        getIntent().putExtra("from", from);
        return this;
    }
}
