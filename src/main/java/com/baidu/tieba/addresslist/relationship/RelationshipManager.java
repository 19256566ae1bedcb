/*
 * Holds the contact list as one JSON array string in the current account's "tb.relationship" cache
 * under the key "contacts", and rebuilds ContactData objects from it on each read. Every change
 * reloads the array, edits it and writes the whole array back through setContacts. The methods are
 * synchronized on the single instance, so these read-modify-write steps do not interleave.
 */
package com.baidu.tieba.addresslist.relationship;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.TbCacheManager;
import com.baidu.tbadk.coreExtra.relationship.ContactData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The signed-in user's contacts as the server last listed them (kept in the cache
 * "tb.relationship" of the account), with the friends made since added and those gone removed.
 */
public class RelationshipManager {
    private static final RelationshipManager INSTANCE = new RelationshipManager();
    private static final String KEY = "contacts";

    public static RelationshipManager getInstance() {
        return INSTANCE;
    }

    private static com.baidu.adp.lib.cache.BdCache<String> cache() {
        String account = TbadkCoreApplication.getCurrentAccount();
        // The cache is looked up on every call, so a change of account switches to that account's
        // list; a null account uses an empty key.
        return TbCacheManager.getInstance().getCache("tb.relationship", account == null ? "" : account);
    }

    private JSONArray load() {
        String json = cache().get(KEY);
        try {
            // A missing or unparsable cache entry reads as an empty list instead of failing.
            return json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Keeps the server's list of contacts (user_id, user_name, portrait, user_type, first_letter, quanpin, lbs). */
    public synchronized void setContacts(JSONArray contacts) {
        // A null array is stored as "[]", so later loads parse it to an empty list.
        cache().put(KEY, contacts == null ? "[]" : contacts.toString());
    }

    public synchronized ArrayList<ContactData> getContacts() {
        ArrayList<ContactData> list = new ArrayList<>();
        JSONArray array = load();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item == null) {
                continue;
            }
            ContactData contact = new ContactData();
            contact.setUserId(item.optLong("user_id"));
            // Missing text fields stay null, and numeric fields missing from the entry read as 0.
            contact.setUserName(item.optString("user_name", null));
            contact.setUserPortrait(item.optString("portrait", null));
            contact.setUserType(item.optInt("user_type"));
            contact.setFirstLetter(item.optString("first_letter", null));
            contact.setQuanpin(item.optString("quanpin", null));
            JSONObject lbs = item.optJSONObject("lbs");
            if (lbs != null) {
                contact.setLbsInfo(new ContactData.LbsInfo(lbs.optInt("hidden"), lbs.optString("distance", null), lbs.optLong("time")));
            }
            list.add(contact);
        }
        return list;
    }

    /** Adds a new friend, unless the contact is listed already. */
    public synchronized void addContact(ContactData contact) {
        JSONArray array = load();
        for (int i = 0; i < array.length(); i++) {
            // Duplicates are judged by user_id only; an existing entry is left as it is and not
            // updated.
            if (array.optJSONObject(i) != null && array.optJSONObject(i).optLong("user_id") == contact.getUserId()) {
                return;
            }
        }
        try {
            // The stored entry has no lbs, so a contact added this way reads back without location
            // info.
            array.put(new JSONObject().put("user_id", contact.getUserId()).put("user_name", contact.getUserName())
                    .put("portrait", contact.getUserPortrait()).put("user_type", contact.getUserType())
                    .put("first_letter", contact.getFirstLetter()).put("quanpin", contact.getQuanpin()));
        } catch (JSONException e) {
            // If the entry cannot be built, the list is left unchanged.
            return;
        }
        setContacts(array);
    }

    public synchronized void removeContact(long userId) {
        JSONArray array = load();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are dropped from the rewritten list along with the
            // matching user_id.
            if (item != null && item.optLong("user_id") != userId) {
                kept.put(item);
            }
        }
        setContacts(kept);
    }
}
