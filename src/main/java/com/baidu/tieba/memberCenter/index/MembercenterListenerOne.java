package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Answers 2007013 (read the member center's cache) with GetMemberCacheResponse (2016460), whose
 * data is null when nothing is cached for the account.
 */
class MembercenterListenerOne extends CustomMessageListener {
    MembercenterListenerOne() {
        super(2007013);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // The request's own data is not read. A reply goes out even when nothing is cached, with
        // null data, so whoever asked always hears back.
        GetMemberCacheResponse response = new GetMemberCacheResponse();
        response.setMemberCenterData(MemberCenterCache.read());
        MessageManager.getInstance().dispatchResponsedMessage(response);
    }
}
