package com.baidu.tieba.im.settingcache;

/** Per account and group: whether the group's messages remind the user (on unless turned off). SW() is the one instance. */
public class c extends SettingCacheManager {
    private static final c INSTANCE = new c();

    public static c SW() {
        return INSTANCE;
    }

    @Override
    protected String getCacheName() {
        return "tb.group_notify_setting";
    }

    /** aE: whether the group's messages remind the account. */
    public boolean aE(String account, String groupId) {
        // With no entry the reminder is on; any stored value other than "true" turns it off.
        return getSetting(account, groupId, true);
    }
}
