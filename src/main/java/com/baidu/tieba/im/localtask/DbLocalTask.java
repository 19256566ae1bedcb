package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tieba.im.db.GroupDbManager;

/** Reads the ids of the groups the signed-in user is in from the IM database; replies under its command. */
public class DbLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    private final GroupDbManager dbManager;
    private final int cmd;

    public DbLocalTask(GroupDbManager dbManager, int cmd) {
        this.dbManager = dbManager;
        this.cmd = cmd;
    }

    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
        // The message's data is ignored. The reply goes under the command given at construction,
        // so one class can serve several commands.
        return new CustomResponsedMessage<>(this.cmd, this.dbManager.getGroupIds());
    }
}
