package com.baidu.tieba.addresslist.relationship;

import com.baidu.tbadk.coreExtra.relationship.ContactData;

import java.util.Comparator;

/**
 * Orders the address list by letter group (A to Z, then "#" for names that start with no letter);
 * in a group the letter row comes first, then the contacts by the pinyin (else the text) of
 * their names.
 */
public class ContactComparator implements Comparator<ContactData> {
    @Override
    public int compare(ContactData a, ContactData b) {
        // "#" and a missing letter rank last, after Z, and lower-case letters group with
        // upper-case ones.
        int byLetter = letterRank(a.getFirstLetter()).compareTo(letterRank(b.getFirstLetter()));
        if (byLetter != 0) {
            return byLetter;
        }
        // A row without a user name is the letter row heading its group.
        boolean aIsLetterRow = a.getUserName() == null;
        boolean bIsLetterRow = b.getUserName() == null;
        if (aIsLetterRow || bIsLetterRow) {
            return aIsLetterRow == bIsLetterRow ? 0 : (aIsLetterRow ? -1 : 1);
        }
        // Case is ignored, e.g. "li" and "Li" compare equal.
        return sortName(a).compareToIgnoreCase(sortName(b));
    }

    private static String letterRank(String letter) {
        return letter == null || "#".equals(letter) ? "\uffff" : letter.toUpperCase();
    }

    private static String sortName(ContactData contact) {
        return contact.getQuanpin() != null ? contact.getQuanpin() : contact.getUserName();
    }
}
