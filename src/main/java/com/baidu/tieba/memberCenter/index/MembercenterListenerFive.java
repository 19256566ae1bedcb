/*
 * Turns the member-center data carried by GetMemberCacheResponse into the show-or-hide flag that
 * MemberCenterUpdateListener applies to the tab's red tip.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.memberCenter.index.data.MemberCenterData;

/**
 * Tells the member tab (2016459) whether its red tip shows: while a task is left to do.
 */
class MembercenterListenerFive extends CustomMessageListener {
    MembercenterListenerFive() {
        super(2016460);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message instanceof GetMemberCacheResponse) {
            MemberCenterData data = ((GetMemberCacheResponse) message).getMembercenterData();
            // Missing data counts as nothing to do, so the tip hides when nothing is cached; an
            // empty task list also gives false.
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage<>(2016459, data != null && data.hasUnfinishedTask()));
        }
    }
}
