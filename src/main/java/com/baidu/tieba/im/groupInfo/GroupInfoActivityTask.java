/*
 * Opens the group info screen when a task message carrying its launch config arrives. The request
 * code stored in the config's intent decides between a plain start and a start for result. It
 * returns no response message on any path.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;

class GroupInfoActivityTask implements CustomMessageTask.CustomRunnable<GroupInfoActivityConfig> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<GroupInfoActivityConfig> customMessage) {
        if (customMessage != null && customMessage.getData() != null) {
            // -1 is the default when the intent has no "requestCode" extra, and it selects the
            // launch that expects no result.
            int intExtra = customMessage.getData().getIntent().getIntExtra("requestCode", -1);
            if (intExtra != -1) {
                customMessage.getData().startActivityForResult(intExtra, GroupInfoActivity.class);
            } else {
                customMessage.getData().startActivity(GroupInfoActivity.class);
            }
        }
        return null;
    }
}
