package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.frs.FrsAdapterList;

/**
 * Fills the forum page's togetherhi tab (type 6) when the page hands its items out (2003011):
 * the threads of the forum's cached first page go after the items already there.
 */
class FrsThMessageListener extends CustomMessageListener {
    FrsThMessageListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (!(message.getData() instanceof FrsAdapterList)) {
            return;
        }
        FrsAdapterList list = (FrsAdapterList) message.getData();
        if (list.getTabType() != 6) {
            return;
        }
        // The id is made a string to rebuild the same key that save used.
        byte[] data = new FrsPageCache().get(FrsPageCache.key(list.getForumName(), String.valueOf(list.getForumId())));
        FrsThResponseCacheMessage cached = new FrsThResponseCacheMessage();
        // Decoded on the calling thread; data is null when nothing was cached for this forum.
        cached.decodeInBackGround(2003016, data);
        list.addAll(cached.getThreadList());
    }
}
