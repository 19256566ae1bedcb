/*
 * Passes the result of a level-info cache read to the owning model's callback, with the network
 * flag set to false.
 */
package com.baidu.tieba.forumMember.tbtitle.model;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.forumMember.tbtitle.model.cache.GetLevelInfoReadCacheResponsedMessage;

class LevelInfoCacheListener extends CustomMessageListener {
    final LevelInfoModel model;

    LevelInfoCacheListener(LevelInfoModel model, int cmdId) {
        super(cmdId);
        this.model = model;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> msg) {
        // Null messages and other message types are ignored. The result passed on can be null when
        // the cache held nothing usable or the reply carried an error.
        if (msg != null && (msg instanceof GetLevelInfoReadCacheResponsedMessage)) {
            GetLevelInfoReadCacheResponsedMessage responsedMessage = (GetLevelInfoReadCacheResponsedMessage) msg;
            this.model.callback.onResult(responsedMessage.getResult(), false, responsedMessage.getError(), responsedMessage.getErrorString());
        }
    }
}
