package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;

/**
 * Plugs the member tab into the forum page: its row adapters (2003008), its tip item (2003011)
 * and its cache read (2003009).
 */
public class FrsMemberStatic {
    static {
        // Runs on class load, so the tab's listeners and cache task exist only once this class has
        // been loaded.
        MessageManager.getInstance().registerListener(new AdapterRegisterListener(2003008));
        MessageManager.getInstance().registerListener(new MemberTabListener(2003011));
        MessageManager.getInstance().registerTask(new CustomMessageTask(2003009, new ForumMemberCacheTask()));
    }
}
