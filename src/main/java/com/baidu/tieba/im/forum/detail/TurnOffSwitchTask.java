/*
 * Runnable that sets the activity's notify switch to off, the same action as
 * TurnOffSwitchRunnable.
 */
package com.baidu.tieba.im.forum.detail;

class TurnOffSwitchTask implements Runnable {
    final ForumDetailActivity activity;

    TurnOffSwitchTask(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.itemMsgManage.setSwitch(false);
    }
}
