/*
 * Shows a group's level page. onCreate registers the 103006 listener, shows progress and sends
 * RequestGroupLevelMessage for the group id in the intent. The reply either ends in a toast or
 * goes to show, which fills GroupLevelController's views from the protobuf data, with defaults for
 * absent fields.
 */
package com.baidu.tieba.im.frsgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.GroupLevelActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.RequestGroupLevelMessage;
import com.baidu.tieba.im.message.ResponseGroupLevelMessage;

import protobuf.QueryGroupGrade.DataRes;
import protobuf.QueryGroupGrade.GradeInfo;

/**
 * A group's level (GroupLevelActivityConfig): the IM server's answer (103006) gives its stars,
 * the active days to the next level, what each level allows, and whether it may become a member
 * group.
 */
public class GroupLevelActivity extends BaseActivity<GroupLevelActivity> {
    private GroupLevelController controller;

    /**
     * Any reply hides the progress. A reply of the wrong type, with an error or without data shows
     * the server's text, or the network error text when that is empty.
     */
    private final SocketMessageListener levelListener = new SocketMessageListener(103006) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            controller.setProgressVisible(false);
            if (!(message instanceof ResponseGroupLevelMessage) || message.hasError() || ((ResponseGroupLevelMessage) message).getData() == null) {
                showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
                return;
            }
            show(((ResponseGroupLevelMessage) message).getData());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isMem = getIntent().getBooleanExtra(GroupLevelActivityConfig.IS_MEM_GROUP, false);
        this.controller = new GroupLevelController(this, isMem);
        // Registered before the request is sent, so the reply is not missed.
        registerListener(this.levelListener);
        this.controller.setProgressVisible(true);
        // A missing group id is sent as 0.
        sendMessage(new RequestGroupLevelMessage(getIntent().getLongExtra(GroupLevelActivityConfig.GROUP_ID, 0)));
    }

    private void show(DataRes data) {
        // An absent grade counts as level 1.
        int grade = data.grade == null ? 1 : data.grade;
        boolean isVip = data.isMemberGroup != null && data.isMemberGroup == 1;
        int needDays = 0;
        for (GradeInfo level : data.levels) {
            int index = level.grade == null ? 0 : level.grade;
            // Only levels 1 to 3 fill the limit views, indexed by level number.
            if (index >= 1 && index <= 3) {
                this.controller.getGroupMaxViews()[index].setText(String.valueOf(level.maxMemberNum));
                this.controller.getVgroupMaxViews()[index].setText(String.valueOf(level.memberGroupMaxNum));
            }
            // needDays is the threshold of the level just above the current one. At grade 2 it is
            // level 3's thresholdDay; at the top level, or with no threshold, it stays 0.
            if (index == grade + 1 && level.thresholdDay != null) {
                needDays = level.thresholdDay;
            }
        }
        this.controller.setLevelStars(grade, isVip);
        this.controller.getActiveConditionText().setText(getString(R.string.grouplevel_active_condition, needDays));
        this.controller.updateActiveDayTip(grade, data.activeDay == null ? 0 : data.activeDay, needDays);
        // Absent flags count as false, and an absent remaining upgrade count as 0.
        this.controller.updateUpgradeView(isVip, data.canUpgrade != null && data.canUpgrade == 1,
                data.levelCanUp != null && data.levelCanUp == 1, data.surplusUpgradeNum == null ? 0 : data.surplusUpgradeNum);
    }

    /** The back button; upgrading to a member group is bought in the member center, which is not part of this app. */
    @Override
    public void onClick(View v) {
        if (v == this.controller.getBackButton()) {
            finish();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.controller.onChangeSkinType(skinType);
    }
}
