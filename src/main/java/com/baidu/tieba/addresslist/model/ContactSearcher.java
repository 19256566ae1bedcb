/*
 * Filters the cached contacts from RelationshipManager by a typed query. Each contact whose user
 * name or full pinyin contains the trimmed, lower-cased query is returned, in cache order.
 */
package com.baidu.tieba.addresslist.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.coreExtra.relationship.Contact;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tieba.addresslist.QuickSearchActivity;
import com.baidu.tieba.addresslist.relationship.RelationshipManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the user's contacts whose name or name pinyin holds the typed text, ignoring case.
 */
public class ContactSearcher {
    private final QuickSearchActivity activity;
    private BdUniqueId uniqueId;

    public ContactSearcher(QuickSearchActivity activity) {
        this.activity = activity;
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<Contact> findContacts(String query) {
        List<Contact> found = new ArrayList<>();
        // Locale.ROOT keeps case folding the same under every device locale. "  Tab " becomes
        // "tab" and matches a user name "TableTop" or a quanpin "tabletop". A blank query becomes
        // empty and matches every contact with a non-null name or pinyin; a null query throws.
        String key = query.trim().toLowerCase(Locale.ROOT);
        for (ContactData contact : RelationshipManager.getInstance().getContacts()) {
            if (contains(contact.getUserName(), key) || contains(contact.getQuanpin(), key)) {
                found.add(contact);
            }
        }
        return found;
    }

    private static boolean contains(String text, String key) {
        // A null name or pinyin never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
