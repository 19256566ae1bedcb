/*
 * Builds a forum page's intent in two steps: construct it with a context, then call
 * createNormalCfg.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a forum's page, sent as CustomMessage(2003000, config).
 */
public class FrsActivityConfig extends IntentConfig {
    public static final String NAME = "name";
    public static final String FROM = "from";

    public FrsActivityConfig(Context context) {
        super(context);
    }

    /**
     * Puts both extras on this config's own intent and returns this, so the calls chain.
     */
    public FrsActivityConfig createNormalCfg(String forumName, String from) {
        getIntent().putExtra(NAME, forumName);
        getIntent().putExtra(FROM, from);
        return this;
    }
}
