/*
 * Takes the member-center HTTP reply, stores its data with MemberCenterCache and sends it on as
 * GetMemberCacheResponse, the same message a cache read answers with, so MembercenterListenerFive
 * refreshes the red tip either way.
 */
package com.baidu.tieba.memberCenter.index;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Keeps a good member-center reply in the cache and hands its data on as GetMemberCacheResponse
 * (2016460).
 */
class MembercenterListenerTwo extends HttpMessageListener {
    MembercenterListenerTwo() {
        super(MembercenterStatic.CMD_MEMBER_CENTER);
    }

    @Override
    public void onMessage(HttpResponsedMessage message) {
        // Other reply types and replies without data are dropped before anything is saved or sent.
        if (!(message instanceof MemberCenterHttpResponseMessage) || ((MemberCenterHttpResponseMessage) message).getData() == null) {
            return;
        }
        MemberCenterCache.save(((MemberCenterHttpResponseMessage) message).getData());
        GetMemberCacheResponse response = new GetMemberCacheResponse();
        response.setMemberCenterData(((MemberCenterHttpResponseMessage) message).getData());
        MessageManager.getInstance().dispatchResponsedMessage(response);
    }
}
