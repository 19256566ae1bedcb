/*
 * Adds the forum member page's row adapters to a shared adapter list when a registration message
 * arrives. onMessage accepts only a response with command 2003008 whose payload is an
 * AbsDelegateAdapterList. It then appends six adapters built from that list's own activity: head,
 * team, spacer, card, tip and manager apply. Each adapter is tied to one item TYPE id, so the list
 * can hand every row to the adapter for its type.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.forumMember.adapter.ForumMemberCardAdapter;
import com.baidu.tieba.forumMember.adapter.ForumMemberCardTypes;
import com.baidu.tieba.forumMember.adapter.ForumMemberTipAdapter;
import com.baidu.tieba.forumMember.adapter.ForumMemberTipTypes;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsSpaceItem;

class AdapterRegisterListener extends CustomMessageListener {
    /**
     * The int goes straight to the CustomMessageListener constructor, and onMessage still checks
     * the command id itself.
     */
    AdapterRegisterListener(int i) {
        super(i);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // All three checks must pass; a null message, any other command or another payload type
        // leaves the list unchanged.
        if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2003008 && (customResponsedMessage.getData() instanceof AbsDelegateAdapterList)) {
            AbsDelegateAdapterList absDelegateAdapterList = (AbsDelegateAdapterList) customResponsedMessage.getData();
            // Each adapter is made for the forum page's activity and keyed by its item's TYPE id,
            // which decides the rows it binds.
            BaseActivity<?> activity = absDelegateAdapterList.getActivity();
            // Adapters enter the list in the order of these add calls. The head and spacer
            // adapters take the BaseActivity itself, while the others get only its page context.
            absDelegateAdapterList.add(new ForumMemberHeadAdapter(activity, ForumMemberHeadItem.TYPE));
            absDelegateAdapterList.add(new ForumMemberTeamAdapter(activity.getPageContext(), ForumMemberTeamItem.TYPE));
            absDelegateAdapterList.add(new ForumMemberSpacerAdapter(activity, FrsSpaceItem.TYPE));
            absDelegateAdapterList.add(new ForumMemberCardAdapter(activity.getPageContext(), ForumMemberCardTypes.TYPE));
            absDelegateAdapterList.add(new ForumMemberTipAdapter(activity.getPageContext(), ForumMemberTipTypes.TYPE));
            absDelegateAdapterList.add(new ManagerApplyAdapter(activity.getPageContext(), ManagerApplyItem.TYPE));
        }
    }
}
