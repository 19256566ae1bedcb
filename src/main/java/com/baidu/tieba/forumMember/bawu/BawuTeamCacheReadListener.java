/*
 * Receives the cache-read response on the command id it is built with, stores the decoded team
 * into the model, and passes the model's built row list to its callback with fromNetwork false, so
 * the callback can tell cached data from server data.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

class BawuTeamCacheReadListener extends CustomMessageListener {
    final BawuTeamInfoModel model;

    BawuTeamCacheReadListener(BawuTeamInfoModel bawuTeamInfoModel, int i) {
        super(i);
        this.model = bawuTeamInfoModel;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Other message types on this id are ignored and the model stays unchanged.
        if (customResponsedMessage != null && (customResponsedMessage instanceof BawuTeamReadCacheResponseMessage)) {
            BawuTeamReadCacheResponseMessage bawuTeamReadCacheResponseMessage = (BawuTeamReadCacheResponseMessage) customResponsedMessage;
            this.model.mBawuTeamInfo = bawuTeamReadCacheResponseMessage.getBawuTeamInfo();
            if (this.model.callback != null) {
                // The team is stored even when no callback is set, so a later buildList call still
                // sees it.
                this.model.callback.onTeamLoaded(this.model.buildList(this.model.mBawuTeamInfo), false, customResponsedMessage.getError(), customResponsedMessage.getErrorString());
            }
        }
    }
}
