/*
 * Answers custom command 2001265 with the current contact list from RelationshipManager, sent back
 * under the same command. The request's own data is ignored, so the caller has to keep whatever it
 * needs in the original message.
 */
package com.baidu.tieba.addresslist.im.searchfriend.task;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tieba.addresslist.relationship.RelationshipManager;

import java.util.ArrayList;

public class FriendListTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        // A null request yields no response at all rather than an empty list.
        if (customMessage == null) {
            return null;
        }
        ArrayList<ContactData> contacts = RelationshipManager.getInstance().getContacts();
        CustomResponsedMessage<?> customResponsedMessage = new CustomResponsedMessage<>(2001265, contacts);
        return customResponsedMessage;
    }
}
