package com.baidu.tieba.tbadkCore;

import java.util.HashMap;
import java.util.Map;

/**
 * The like state flag last set for each forum name, for this run of the app.
 */
public class ForumLikeCache {
    private static final ForumLikeCache INSTANCE = new ForumLikeCache();
    /**
     * Guarded by the synchronized setter. A HashMap also keeps a null name as a key.
     */
    private final Map<String, Boolean> states = new HashMap<>();

    public static ForumLikeCache getInstance() {
        return INSTANCE;
    }

    /**
     * A later call for the same name replaces the earlier flag.
     */
    public synchronized void setState(String forumName, boolean state) {
        this.states.put(forumName, state);
    }
}
