package com.baidu.tieba.im.settingcache;

/** Per account and group settings: whether the account has applied to join the group. */
public class GroupSettingCacheManager extends SettingCacheManager {
    private static final GroupSettingCacheManager INSTANCE = new GroupSettingCacheManager();

    public static GroupSettingCacheManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getCacheName() {
        // A cache of its own, so its keys never mix with those of the forum settings.
        return "tb.group_setting";
    }
}
