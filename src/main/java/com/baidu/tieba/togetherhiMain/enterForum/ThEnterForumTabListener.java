/*
 * A message listener that appends one new tab delegate when a response's data is a tab list, and
 * ignores responses carrying any other data. The command it listens on is whatever its constructor
 * is given.
 */
package com.baidu.tieba.togetherhiMain.enterForum;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.enterForum.d.EnterForumTabList;

/**
 * Adds the togetherhi tab to the enter-forum page's tabs when the page hands them out (2016461).
 */
class ThEnterForumTabListener extends CustomMessageListener {
    ThEnterForumTabListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message.getData() instanceof EnterForumTabList) {
            ((EnterForumTabList) message.getData()).add(new ThEnterForumTabDelegateStatic());
        }
    }
}
