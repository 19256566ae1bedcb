/*
 * Stores one group id in the app's shared preferences under a fixed key, and reads it back,
 * through a single instance created when the class loads. A read before anything is stored falls
 * back to an empty string.
 */
package com.baidu.tieba.im.pushNotify;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

/**
 * The IM's pushed notices: getLiveNotifyGroupId() is the id of the group the IM server sends the user's live notices
 * from (kept when the push layer learns it, setLiveNotifyGroupId), which their deletion names.
 * getInstance() is the one instance.
 */
public class PushNotifyManager {
    private static final PushNotifyManager INSTANCE = new PushNotifyManager();
    private static final String KEY = "im_live_notify_group_id";

    public static PushNotifyManager getInstance() {
        return INSTANCE;
    }

    public String getLiveNotifyGroupId() {
        return SharedPrefHelper.getInstance().getString(KEY, "");
    }

    public void setLiveNotifyGroupId(String groupId) {
        // Overwrites any earlier id, with the value passed on to the preference helper as given.
        SharedPrefHelper.getInstance().putString(KEY, groupId);
    }
}
