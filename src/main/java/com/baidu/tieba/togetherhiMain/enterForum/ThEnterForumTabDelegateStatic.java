/*
 * Hooks a tab delegate into the message framework and supplies its tab info. When the class is
 * first loaded, its static block registers a ThEnterForumTabListener for message id 2016461 and
 * then, while isReady is false, dispatches a message with that id carrying a new
 * EnterForumTabList. getTabInfo builds the tab entry.
 */
package com.baidu.tieba.togetherhiMain.enterForum;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.enterForum.d.EnterForumTabList;
import com.baidu.tieba.R;

public class ThEnterForumTabDelegateStatic extends com.baidu.tieba.enterForum.d.EnterForumTabDelegate {
    /**
     * Read only by the static block below, which runs once per class load, so the dispatch happens
     * at most once per load.
     */
    static boolean isReady = false;

    static {
        // Uses the same id, 2016461, as the message dispatched below; registering first means the
        // listener is already in MessageManager when that message goes out.
        ThEnterForumTabListener listener = new ThEnterForumTabListener(2016461);
        MessageManager.getInstance().registerListener(listener);
        if (!isReady) {
            EnterForumTabList delegate = new EnterForumTabList();
            CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2016461, delegate);
            MessageManager.getInstance().dispatchResponsedMessageToUI(customResponsedMessage);
        }
    }

    /**
     * Returns a new tab-info object on every call, each with a new ThEnterForumFragment; the other two
     * values are constants.
     */
    public com.baidu.tieba.enterForum.d.EnterForumTabInfo getTabInfo() {
        com.baidu.tieba.enterForum.d.EnterForumTabInfo tabInfo = new com.baidu.tieba.enterForum.d.EnterForumTabInfo();
        tabInfo.tabType = 1;
        tabInfo.titleResId = R.string.enter_forum_tab_togetherhi;
        tabInfo.fragment = new ThEnterForumFragment();
        return tabInfo;
    }
}
