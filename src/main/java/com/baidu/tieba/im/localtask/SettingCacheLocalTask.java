package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

/** Reads one setting of the signed-in user: the data is its id, the reply (under the task's command) its value. */
public class SettingCacheLocalTask implements CustomMessageTask.CustomRunnable<String> {
    private final SettingCacheManager manager;
    private final int cmd;

    public SettingCacheLocalTask(SettingCacheManager manager, int cmd) {
        this.manager = manager;
        this.cmd = cmd;
    }

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<String> message) {
        // The message's data is the setting's id. The account is read when the task runs, not when
        // it was made.
        return new CustomResponsedMessage<>(this.cmd, this.manager.getSetting(TbadkCoreApplication.getCurrentAccount(), message.getData()));
    }
}
