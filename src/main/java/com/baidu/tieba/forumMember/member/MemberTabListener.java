/*
 * Adds a ForumMemberTipItem to a forum page's item list when a response with command 2003011
 * carries an FrsAdapterList.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.frs.FrsAdapterList;

class MemberTabListener extends CustomMessageListener {
    MemberTabListener(int i) {
        super(i);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // A null message, another command or another payload type adds nothing.
        if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2003011 && (customResponsedMessage.getData() instanceof FrsAdapterList)) {
            ((FrsAdapterList) customResponsedMessage.getData()).addItem(3, new ForumMemberTipItem());
        }
    }
}
