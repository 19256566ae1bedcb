/*
 * A custom message task: each run asks the manager for the ids whose setting is on for the account
 * signed in at that moment, and wraps them in a response under the command given at construction.
 * The incoming message's data is never read, so any request under that command gets the same list.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

/** Reads the ids whose setting is on for the signed-in user; replies under the task's command. */
public class SettingCacheListLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    private final SettingCacheManager manager;
    private final int cmd;

    public SettingCacheListLocalTask(SettingCacheManager manager, int cmd) {
        this.manager = manager;
        this.cmd = cmd;
    }

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
        return new CustomResponsedMessage<>(this.cmd, this.manager.getOnIds(TbadkCoreApplication.getCurrentAccount()));
    }
}
