package com.baidu.tieba.im.settingcache;

/** The name some callers use for GroupSettingCacheManager. */
public class GroupSettingCache extends GroupSettingCacheManager {
    /**
     * Never instantiated; GroupSettingCache.getInstance() is the inherited one and returns
     * GroupSettingCacheManager's instance.
     */
    private GroupSettingCache() {
    }
}
