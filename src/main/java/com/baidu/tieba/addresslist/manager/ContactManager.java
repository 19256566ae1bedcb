/*
 * Holds one shared, sorted contact list and passes it to registered observers after changes.
 * setContacts replaces the list and sorts it with ContactComparator. addContact and removeContact
 * edit that same list in place, keeping letter-only entries that head each first-letter group next
 * to the real contacts, then re-sort or prune and notify. Observers receive the internal list
 * itself, and only getInstance is synchronized.
 */
package com.baidu.tieba.addresslist.manager;

import android.text.TextUtils;

import com.baidu.tieba.addresslist.relationship.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactManager {
    /**
     * Created lazily by getInstance.
     */
    private static ContactManager instance;
    /**
     * Null until setContacts is called; addContact and removeContact do nothing, not even notify,
     * while it is null.
     */
    private List<com.baidu.tbadk.coreExtra.relationship.ContactData> contacts;
    private List<ContactObserver> observers = new ArrayList<>();

    public interface ContactObserver {
        void onContactsChanged(List<com.baidu.tbadk.coreExtra.relationship.ContactData> list);
    }

    private ContactManager() {
    }

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public void addObserver(ContactObserver contactObserver) {
        // Null and already registered observers are ignored, so each observer is called once per
        // notification.
        if (contactObserver != null && !this.observers.contains(contactObserver)) {
            this.observers.add(contactObserver);
        }
    }

    public void removeObserver(ContactObserver contactObserver) {
        if (contactObserver != null) {
            this.observers.remove(contactObserver);
        }
    }

    public void setContacts(List<com.baidu.tbadk.coreExtra.relationship.ContactData> list) {
        // The caller's list is sorted in place and kept, so the caller and the manager share the
        // same list.
        this.contacts = list;
        if (this.contacts != null) {
            Collections.sort(this.contacts, new ContactComparator());
        }
        // Observers are notified even when the new list is null.
        notifyObservers();
    }

    public void addContact(com.baidu.tbadk.coreExtra.relationship.ContactData contact) {
        if (this.contacts != null && contact != null) {
            String firstLetter = contact.getFirstLetter();
            if (TextUtils.isEmpty(firstLetter)) {
                // A contact without a first letter is filed under "#", and the contact object
                // itself is changed to match.
                firstLetter = "#";
                contact.setFirstLetter("#");
            }
            String userName = contact.getUserName();
            if (userName == null) {
                userName = "";
            }
            boolean nameExists = false;
            boolean letterExists = false;
            for (com.baidu.tbadk.coreExtra.relationship.ContactData other : this.contacts) {
                // Duplicates are detected by user name only, and a null name is compared as the
                // empty string. For example, adding a second "alice" leaves the list unchanged and
                // notifies no one.
                if (userName.equals(other.getUserName())) {
                    nameExists = true;
                }
                letterExists = firstLetter.equals(other.getFirstLetter()) ? true : letterExists;
            }
            if (!nameExists) {
                // a new letter group needs its own header entry
                if (!letterExists) {
                    // Created with only its first letter set, so the adapter renders it as that
                    // group's letter row.
                    com.baidu.tbadk.coreExtra.relationship.ContactData letterEntry = new com.baidu.tbadk.coreExtra.relationship.ContactData();
                    letterEntry.setFirstLetter(firstLetter);
                    this.contacts.add(letterEntry);
                }
                this.contacts.add(contact);
                // Re-sorting moves the new letter entry and the contact into their places.
                Collections.sort(this.contacts, new ContactComparator());
                notifyObservers();
            }
        }
    }

    public void removeContact(long userId) {
        if (this.contacts != null) {
            String firstLetter = null;
            for (com.baidu.tbadk.coreExtra.relationship.ContactData contact : this.contacts) {
                if (contact.getUserId() == userId) {
                    firstLetter = contact.getFirstLetter();
                    // Breaking right after the remove keeps the for-each from advancing its
                    // iterator over the changed list.
                    this.contacts.remove(contact);
                    break;
                }
            }
            if (firstLetter != null) {
                // Collects what remains under the removed contact's letter, including its letter
                // entry. For example, if a "B" group had its letter entry and one contact, one
                // entry is left and it is removed. If another "B" contact remains, two entries are
                // left and both stay.
                List sameLetterEntries = new ArrayList<>();
                for (com.baidu.tbadk.coreExtra.relationship.ContactData contact : this.contacts) {
                    if (firstLetter.equals(contact.getFirstLetter())) {
                        sameLetterEntries.add(contact);
                    }
                }
                // drop the letter header when no contact is left under it
                if (sameLetterEntries.size() <= 1) {
                    this.contacts.removeAll(sameLetterEntries);
                }
            }
            // Notifies even when no contact had the given id.
            notifyObservers();
        }
    }

    public List<com.baidu.tbadk.coreExtra.relationship.ContactData> getContacts() {
        // Returns the internal list itself, so changes made through it reach no observer.
        return this.contacts;
    }

    private void notifyObservers() {
        for (ContactObserver contactObserver : this.observers) {
            contactObserver.onContactsChanged(this.contacts);
        }
    }
}
