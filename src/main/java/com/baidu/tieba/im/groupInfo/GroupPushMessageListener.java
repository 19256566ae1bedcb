/*
 * Reacts to pushed group events while the group info screen is open. It takes the GroupNewsPojo
 * from a PushMessage, reads its command string, and routes it to the matching activity handler:
 * join approval, kick-out, name change, dismissal, or a change of group activities, which restarts
 * loading.
 */
package com.baidu.tieba.im.groupInfo;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.message.PushMessage;

class GroupPushMessageListener extends CustomMessageListener {
    final GroupInfoActivity activity;

    GroupPushMessageListener(GroupInfoActivity groupInfoActivity, int i) {
        super(i);
        this.activity = groupInfoActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        GroupNewsPojo p;
        String cmd;
        // Null responses, other message types, a missing payload and an empty command are all
        // dropped. cmd is assigned inside the condition, and short-circuiting reads it only after
        // p is known to be non-null.
        if (customResponsedMessage == null || !((Object) customResponsedMessage instanceof PushMessage) || (p = ((PushMessage) (Object) customResponsedMessage).getP()) == null || TextUtils.isEmpty(cmd = p.getCmd())) {
            return;
        }
        // Matching is exact and case-sensitive; a command outside these five does nothing.
        if (cmd.equals("apply_join_success")) {
            this.activity.handleApplyJoinSuccess(p);
        } else if (cmd.equals("kick_out")) {
            this.activity.processKick(p);
        } else if (cmd.equals("group_name_change")) {
            this.activity.processTitleChange(p);
        } else if (cmd.equals("dismiss_group")) {
            this.activity.processDismissGroup(p);
        } else if (cmd.equals("group_activitys_change")) {
            // The payload is not passed on here; this command only triggers startLoading.
            this.activity.startLoading();
        }
    }
}
