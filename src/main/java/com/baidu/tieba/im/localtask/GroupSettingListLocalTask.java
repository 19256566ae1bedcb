package com.baidu.tieba.im.localtask;

import com.baidu.tieba.im.settingcache.GroupSettingCacheManager;

/**
 * Binds the group setting cache manager to command 2001150 through the SettingCacheListLocalTask
 * base.
 */
public class GroupSettingListLocalTask extends SettingCacheListLocalTask {
    public GroupSettingListLocalTask() {
        super(GroupSettingCacheManager.getInstance(), 2001150);
    }
}
