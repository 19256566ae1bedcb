/*
 * Keeps the ids of opened threads as one string set in the app's shared preferences, under the key
 * "read_threads". hasRead looks an id up, and addReadThread writes back a larger copy of the set.
 * The single instance holds no state, so every call reads the preferences again.
 */
package com.baidu.tieba.tbadkCore.util;

import android.content.SharedPreferences;

import com.baidu.tbadk.core.TbadkCoreApplication;

import java.util.HashSet;
import java.util.Set;

/** The threads the user has opened, kept in the app's preferences. */
public class ReadThreadHistory {
    private static final ReadThreadHistory INSTANCE = new ReadThreadHistory();

    public static ReadThreadHistory getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSettings();
    }

    public boolean hasRead(String threadId) {
        // A null id counts as unread, and a preference that was never written reads as an empty
        // set.
        return threadId != null && prefs().getStringSet("read_threads", new HashSet<>()).contains(threadId);
    }

    public void addReadThread(String threadId) {
        // The stored set is copied before the add, because the set that getStringSet returns must
        // not be changed in place.
        Set<String> read = new HashSet<>(prefs().getStringSet("read_threads", new HashSet<>()));
        read.add(threadId);
        prefs().edit().putStringSet("read_threads", read).apply();
    }
}
