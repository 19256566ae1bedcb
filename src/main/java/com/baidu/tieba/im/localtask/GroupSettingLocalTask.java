package com.baidu.tieba.im.localtask;

import com.baidu.tieba.im.settingcache.GroupSettingCacheManager;

/**
 * Binds the group setting cache manager to command 2001144 through the SettingCacheLocalTask base.
 */
public class GroupSettingLocalTask extends SettingCacheLocalTask {
    public GroupSettingLocalTask() {
        super(GroupSettingCacheManager.getInstance(), 2001144);
    }
}
