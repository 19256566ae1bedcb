/*
 * Holds one shared, sorted contact list and tells registered observers whenever it changes.
 * setContacts must come first, because addContact does nothing while the list is null. addContact
 * inserts a key-only entry when it adds a new index key, and removeContactById drops a key's last
 * remaining entry once that key's group empties. Both edit the list in place, and every observer
 * receives the list object itself rather than a copy.
 */
package com.baidu.tieba.addresslist.b;

import android.text.TextUtils;

import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tieba.addresslist.relationship.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactManager {
    private List<ContactData> contacts;
    private static ContactManager instance = null;
    private List<ContactObserver> observers = new ArrayList();

    public interface ContactObserver {
        void onContactsChanged(List<ContactData> list);
    }

    private ContactManager() {
    }

    /**
     * Creates the single instance lazily while holding the class lock.
     */
    public static synchronized ContactManager getInstance() {
        ContactManager contactManager;
        synchronized (ContactManager.class) {
            if (instance == null) {
                instance = new ContactManager();
            }
            contactManager = instance;
        }
        return contactManager;
    }

    public void addObserver(ContactObserver contactObserver) {
        // Null observers and observers that are already registered are ignored.
        if (contactObserver != null && !this.observers.contains(contactObserver)) {
            this.observers.add(contactObserver);
        }
    }

    public void removeObserver(ContactObserver contactObserver) {
        if (contactObserver != null) {
            this.observers.remove(contactObserver);
        }
    }

    public void setContacts(List<ContactData> list) {
        this.contacts = list;
        if (this.contacts != null) {
            // Sorts the caller's list in place; observers are notified even when the list is null.
            Collections.sort(this.contacts, new ContactComparator());
        }
        notifyObservers();
    }

    public void addContact(ContactData contact) {
        if (this.contacts != null && contact != null) {
            String indexKey = contact.getIndexKey();
            // An empty key becomes # and is written back into the contact as well.
            if (TextUtils.isEmpty(indexKey)) {
                indexKey = "#";
                contact.setIndexKey("#");
            }
            String userName = contact.getUserName();
            if (userName == null) {
                userName = "";
            }
            boolean userExists = false;
            boolean keyExists = false;
            // A contact counts as present when any entry has the same user name, with a null name
            // compared as an empty string. A name that is already present changes nothing and
            // notifies no one.
            for (ContactData next : this.contacts) {
                if (userName.equals(next.getUserName())) {
                    userExists = true;
                }
                if (indexKey.equals(next.getIndexKey())) {
                    keyExists = true;
                }
            }
            if (!userExists) {
                // Example: adding a contact with key B to a list with no B entries adds a key-only
                // B entry plus the contact, then sorts both into place.
                if (!keyExists) {
                    // entry that only carries the index key, shown as a group row
                    ContactData keyEntry = new ContactData();
                    keyEntry.setIndexKey(indexKey);
                    this.contacts.add(keyEntry);
                }
                this.contacts.add(contact);
                Collections.sort(this.contacts, new ContactComparator());
                notifyObservers();
            }
        }
    }

    public void removeContactById(long j) {
        if (this.contacts != null) {
            String str = null;
            for (ContactData contact : this.contacts) {
                if (contact.getUserId() == j) {
                    str = contact.getIndexKey();
                    // Leaving the loop right after the remove stops iterating a list that was
                    // changed under its iterator; only the first matching id is removed.
                    this.contacts.remove(contact);
                    break;
                }
            }
            if (str != null) {
                ArrayList arrayList = new ArrayList();
                for (ContactData other : this.contacts) {
                    if (str.equals(other.getIndexKey())) {
                        arrayList.add(other);
                    }
                }
                // When at most one entry with the removed key remains, it is dropped too. Removing
                // Bob from B, Bob leaves one entry and clears it, while B, Bob, Ben keeps two.
                if (arrayList.size() <= 1) {
                    this.contacts.removeAll(arrayList);
                }
            }
            // Observers are notified even when no id matched.
            notifyObservers();
        }
    }

    public List<ContactData> getContacts() {
        // Returns the live list, not a copy.
        return this.contacts;
    }

    private void notifyObservers() {
        for (ContactObserver contactObserver : this.observers) {
            contactObserver.onContactsChanged(this.contacts);
        }
    }
}
