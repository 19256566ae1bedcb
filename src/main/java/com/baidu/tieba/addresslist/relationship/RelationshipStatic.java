/*
 * Class loading registers, once, the address-list HTTP task and two global listeners.
 * ResponseAddressListMessage decodes the reply in the background and stores the list in
 * RelationshipManager. The success listener then reads the list back from the cache and passes it
 * to showContacts, which adds letter rows before handing it to ContactManager. New-friend UI
 * updates keep RelationshipManager and ContactManager in step by adding or removing the same
 * contact in both.
 */
package com.baidu.tieba.addresslist.relationship;

import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.addresslist.manager.ContactManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The relationship layer: the address-list request (HTTP CMD_ADDRESS_LIST), whose reply fills
 * RelationshipManager and the list ContactManager shows, and the new-friend updates that add a
 * passed friend (action 0) or drop a friend who is gone (action 1).
 */
public class RelationshipStatic {
    public static final int CMD_ADDRESS_LIST = 1001525;

    static {
        TbHttpMessageTask task = new TbHttpMessageTask(CMD_ADDRESS_LIST, TbConfig.SERVER_ADDRESS + "c/u/relation/getAddressList");
        task.setResponsedClass(ResponseAddressListMessage.class);
        MessageManager.getInstance().registerTask(task);
        MessageManager.getInstance().registerListener(new HttpMessageListener(CMD_ADDRESS_LIST) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                // On failure the previously cached list is not shown again.
                if (message.isSuccess()) {
                    showContacts(RelationshipManager.getInstance().getContacts());
                }
            }
        });
        MessageManager.getInstance().registerListener(new CustomMessageListener(ResponseNewFriendUpdateUiMsg.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (!(message instanceof ResponseNewFriendUpdateUiMsg)) {
                    return;
                }
                ResponseNewFriendUpdateUiMsg update = (ResponseNewFriendUpdateUiMsg) message;
                // An add with an empty name is ignored, so no nameless contact is stored; any
                // action other than 0 or 1 changes nothing.
                if (update.getAction() == 0 && !TextUtils.isEmpty(update.getName())) {
                    ContactData contact = new ContactData();
                    contact.setUserId(update.getFriendId());
                    contact.setUserName(update.getName());
                    contact.setUserPortrait(update.getPortrait());
                    contact.setFirstLetter(update.getKey());
                    contact.setQuanpin(update.getQuanpin());
                    RelationshipManager.getInstance().addContact(contact);
                    ContactManager.getInstance().addContact(contact);
                } else if (update.getAction() == 1) {
                    RelationshipManager.getInstance().removeContact(update.getFriendId());
                    ContactManager.getInstance().removeContact(update.getFriendId());
                }
            }
        });
    }

    /** Hands the contacts, with a letter row heading each letter group, to ContactManager. */
    public static void showContacts(List<ContactData> contacts) {
        // The copy keeps letter rows out of the caller's list, but the loop still sets a missing
        // first letter to "#" on the caller's contact objects.
        List<ContactData> rows = new ArrayList<>(contacts);
        Set<String> letters = new HashSet<>();
        for (ContactData contact : contacts) {
            if (TextUtils.isEmpty(contact.getFirstLetter())) {
                contact.setFirstLetter("#");
            }
            // HashSet.add returns true only for a letter not seen yet, which gives one letter row
            // per distinct letter, added after all contacts. Letters are compared exactly, so "a"
            // and "A" get separate rows. Contacts lettered A, A and empty give five rows: three
            // contacts, an "A" row and a "#" row.
            if (letters.add(contact.getFirstLetter())) {
                ContactData letterRow = new ContactData();
                // A letter row has only its first letter set; its user name stays null.
                letterRow.setFirstLetter(contact.getFirstLetter());
                rows.add(letterRow);
            }
        }
        ContactManager.getInstance().setContacts(rows);
    }
}
