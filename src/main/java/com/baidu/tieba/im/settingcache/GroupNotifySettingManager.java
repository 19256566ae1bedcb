/*
 * Answers whether a group's reminders are on for an account by asking the inherited setting cache
 * under this class's own cache name, with true as the default, so a group that has no stored
 * setting reminds.
 */
package com.baidu.tieba.im.settingcache;

/** Per account and group: whether the group's messages remind the user (on unless turned off). getInstance() is the one instance. */
public class GroupNotifySettingManager extends SettingCacheManager {
    private static final GroupNotifySettingManager INSTANCE = new GroupNotifySettingManager();

    public static GroupNotifySettingManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getCacheName() {
        return "tb.group_notify_setting";
    }

    /** Whether the group's messages remind the account. */
    public boolean isNotifyOn(String account, String groupId) {
        return getSetting(account, groupId, true);
    }
}
