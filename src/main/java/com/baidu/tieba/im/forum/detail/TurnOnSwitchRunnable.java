/*
 * Runnable that sets the activity's notify switch to on when it is run.
 */
package com.baidu.tieba.im.forum.detail;

class TurnOnSwitchRunnable implements Runnable {
    final ForumDetailActivity activity;

    TurnOnSwitchRunnable(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.itemMsgManage.setSwitch(true);
    }
}
