/*
 * Shows a success toast once a cash-delete event arrives, using the command id that
 * ForumDetailModel registers this listener with.
 */
package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.R;

class CashDeleteListener extends CustomMessageListener {
    final ForumDetailModel model;

    CashDeleteListener(ForumDetailModel model, int cmdId) {
        super(cmdId);
        this.model = model;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // The command is checked again even though the listener is registered for 2001155, so only
        // that event shows the toast.
        if (message != null && message.getCmd() == 2001155) {
            this.model.activity.showToast(R.string.cash_del_suc);
        }
    }
}
