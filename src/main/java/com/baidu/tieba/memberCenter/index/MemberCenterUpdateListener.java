package com.baidu.tieba.memberCenter.index;

import android.view.View;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Shows or hides the member tab's red tip as 2016459 says (true: something new to do).
 */
class MemberCenterUpdateListener extends CustomMessageListener {
    private final MemberCenterDelegateStatic delegate;

    MemberCenterUpdateListener(MemberCenterDelegateStatic delegate, int cmd) {
        super(cmd);
        this.delegate = delegate;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // This does nothing until the delegate has its tip view. Only Boolean.TRUE shows the tip;
        // false, null or any other data hides it.
        if (this.delegate.redTipView != null) {
            this.delegate.redTipView.setVisibility(Boolean.TRUE.equals(message.getData()) ? View.VISIBLE : View.GONE);
        }
    }
}
