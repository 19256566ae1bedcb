/*
 * Handles the server's reply to a join-group request sent from ApplyJoinGroupActivity. On error it
 * shows the server's message, or a default failure string, and re-enables send. On success it
 * shows a success toast, marks the group in GroupSettingCache for the current account and closes
 * the screen. Messages that are not a ResponseJoinGroupMessage are ignored.
 */
package com.baidu.tieba.im.groupInfo;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.settingcache.GroupSettingCache;

class JoinGroupResponseListener extends SocketMessageListener {
    final ApplyJoinGroupActivity activity;

    JoinGroupResponseListener(ApplyJoinGroupActivity applyJoinGroupActivity, int cmdConfig) {
        super(cmdConfig);
        this.activity = applyJoinGroupActivity;
    }

    @Override
    public void onMessage(SocketResponsedMessage msg) {
        if (msg != null && (msg instanceof ResponseJoinGroupMessage)) {
            ResponseJoinGroupMessage resMsg = (ResponseJoinGroupMessage) msg;
            int errorCode = resMsg.getError();
            String errorString = resMsg.getErrorString();
            // Any nonzero error code counts as failure; an empty error string falls back to the
            // generic apply-failed text.
            if (resMsg.getError() != 0) {
                if (TextUtils.isEmpty(errorString)) {
                    errorString = this.activity.getPageContext().getString(ResourceIds.string.group_apply_fail);
                }
                // ApplyJoinClickListener disabled send before dispatch, so this re-enable is what
                // allows a retry after a failed attempt.
                this.activity.sendButton.setEnabled(true);
                this.activity.showToast(errorString);
                return;
            }
            if (TextUtils.isEmpty(errorString)) {
                errorString = this.activity.getPageContext().getString(ResourceIds.string.group_apply_succ);
            }
            this.activity.showToast(errorString, false);
            if (errorCode == 0) {
                // The setting is stored under the current account for the activity's group id
                // string, with the flag true and a null last argument.
                GroupSettingCache.getInstance().updateSetting(TbadkApplication.getCurrentAccount(), this.activity.groupID, true, null);
                this.activity.finish();
            }
        }
    }
}
