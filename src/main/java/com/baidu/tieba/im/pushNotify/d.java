package com.baidu.tieba.im.pushNotify;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

/**
 * The IM's pushed notices: RN() is the id of the group the IM server sends the user's live notices
 * from (kept when the push layer learns it, setLiveNotifyGroupId), which their deletion names.
 * RL() is the one instance.
 */
public class d {
    private static final d INSTANCE = new d();
    private static final String KEY = "im_live_notify_group_id";

    public static d RL() {
        return INSTANCE;
    }

    public String RN() {
        // An empty string when no id has been kept yet.
        return SharedPrefHelper.getInstance().getString(KEY, "");
    }

    public void setLiveNotifyGroupId(String groupId) {
        // Stored in the app's shared preferences under KEY, where RN() reads it back.
        SharedPrefHelper.getInstance().putString(KEY, groupId);
    }
}
