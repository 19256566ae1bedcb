/*
 * Handles a reply whose data is a list and whose original message carried a
 * SearchFriendResult.UserInfo. If any RelationUser in the list has the same user id, an
 * OfficalBarChatActivityConfig is sent through MessageManager with id 2002006. Otherwise,
 * including when the list is empty or null, a PersonInfoActivityConfig with source "search" and
 * the id as a string is sent through the activity with id 2002003.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.atomData.OfficalBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.coreExtra.relationship.RelationUser;
import com.baidu.tbadk.data.SearchFriendResult;

import java.util.ArrayList;
import java.util.Iterator;

class SearchResultListener extends CustomMessageListener {
    final SearchFriendActivity activity;

    SearchResultListener(SearchFriendActivity searchFriendActivity, int i) {
        super(i);
        this.activity = searchFriendActivity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // Both the reply data class and the original message class are checked, so unrelated
        // replies on this id are ignored.
        if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof ArrayList) && (customResponsedMessage.getOrginalMessage() instanceof CustomMessage)) {
            CustomMessage customMessage = (CustomMessage) customResponsedMessage.getOrginalMessage();
            if (customMessage.getData() instanceof SearchFriendResult.UserInfo) {
                SearchFriendResult.UserInfo userInfo = (SearchFriendResult.UserInfo) customMessage.getData();
                if (userInfo != null) {
                    ArrayList arrayList = (ArrayList) customResponsedMessage.getData();
                    // A null or empty list skips the loop and goes straight to the profile request
                    // further down.
                    if (arrayList != null && arrayList.size() != 0) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            // Entries that are not RelationUser are skipped.
                            if (next instanceof RelationUser) {
                                RelationUser relationUser = (RelationUser) next;
                                // a known official account opens the chat page instead of the profile
                                if (userInfo.getUserId() == relationUser.getUserId()) {
                                    OfficalBarChatActivityConfig officalBarChatActivityConfig = new OfficalBarChatActivityConfig(this.activity.getPageContext().getPageActivity(), userInfo.getUserId(), userInfo.getUserName(), userInfo.getPortrait(), 0, 4);
                                    // This goes through the global MessageManager, whereas the
                                    // profile request goes through the activity's sendMessage.
                                    MessageManager.getInstance().sendMessage(new CustomMessage(2002006, officalBarChatActivityConfig));
                                    return;
                                }
                            }
                        }
                        // Reached when no entry matched, for example a list of two RelationUsers
                        // with other ids.
                        this.activity.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.activity.getPageContext().getPageActivity(), String.valueOf(userInfo.getUserId()), userInfo.getUserName(), null, "search")));
                        return;
                    }
                    // Same profile request as above, for the null or empty list case.
                    this.activity.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.activity.getPageContext().getPageActivity(), String.valueOf(userInfo.getUserId()), userInfo.getUserName(), null, "search")));
                }
            }
        }
    }
}
