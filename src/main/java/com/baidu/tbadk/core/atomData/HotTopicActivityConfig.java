package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens a hot topic's page. */
public class HotTopicActivityConfig extends IntentConfig {
    public HotTopicActivityConfig(Context context) {
        super(context);
    }

    /** The topic by its id, and optionally its name and where the user came from. */
    public HotTopicActivityConfig createNormalConfig(String topicId, String topicName, String from) {
        // A null name or from still puts its key, with null as the value.
        getIntent().putExtra("topic_id", topicId);
        getIntent().putExtra("topic_name", topicName);
        getIntent().putExtra("from", from);
        return this;
    }
}
