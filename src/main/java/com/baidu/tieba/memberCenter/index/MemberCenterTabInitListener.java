/*
 * Appends one member-center tab delegate to the list carried by the message it listens on; the
 * command number is chosen by whoever constructs it.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.mainTab.TabDelegate;

import java.util.List;

/**
 * Adds the member-center tab to the tabs that the main tab gathers (2007002).
 */
class MemberCenterTabInitListener extends CustomMessageListener {
    MemberCenterTabInitListener(int cmd) {
        super(cmd);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(CustomResponsedMessage<?> message) {
        // Payloads that are not lists are ignored, and each message adds a fresh delegate.
        if (message.getData() instanceof List) {
            ((List<TabDelegate>) message.getData()).add(new MemberCenterDelegateStatic());
        }
    }
}
