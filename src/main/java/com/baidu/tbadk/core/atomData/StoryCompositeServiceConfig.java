package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Starts the story compose-and-publish service with the config's intent. */
public class StoryCompositeServiceConfig extends IntentConfig {
    public StoryCompositeServiceConfig(Context context) {
        super(context);
    }

    /** The class registered for this config is a service, so it is started, not opened. */
    @Override
    public void startActivity(Class<?> serviceClass) {
        // Without a context or a class nothing is started and nothing is thrown; the intent keeps
        // its extras.
        if (getContext() != null && serviceClass != null) {
            // setClass makes the intent explicit, which startService requires on Android 5.0 and
            // later.
            getIntent().setClass(getContext(), serviceClass);
            getContext().startService(getIntent());
        }
    }
}
