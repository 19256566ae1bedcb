/*
 * Runs for command 2016302 and opens the muted-users screen through the config carried in the
 * message.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tieba.setting.UserMuteListActivityConfig;

/** Opens the muted-users screen for command 2016302. */
public class UserMuteListTaskRunnable implements CustomMessageTask.CustomRunnable<UserMuteListActivityConfig> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<UserMuteListActivityConfig> message) {
        // A missing message or config does nothing, so no screen opens.
        if (message != null && message.getData() != null) {
            message.getData().startActivity(UserMuteListActivity.class);
        }
        // No reply message is produced for this command.
        return null;
    }
}
