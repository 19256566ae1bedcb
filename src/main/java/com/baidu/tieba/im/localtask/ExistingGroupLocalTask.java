/*
 * Checks whether a group id exists in the local group database and answers with command 2001151
 * only when it does.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.convert.ConvertUtil;
import com.baidu.tieba.im.db.GroupDbManager;

public class ExistingGroupLocalTask implements CustomMessageTask.CustomRunnable<String> {
    public CustomResponsedMessage<String> run(CustomMessage<String> msg) {
        // The data is parsed as an int and turned back into a string, so "12" stays "12" and
        // non-numeric text such as "abc" becomes "0". When the group is not found, null is
        // returned.
        String gid = String.valueOf(ConvertUtil.toInt((String) msg.getData(), 0));
        return GroupDbManager.getInstance().containsGroup(gid) ? new CustomResponsedMessage<>(2001151, gid) : null;
    }
}
