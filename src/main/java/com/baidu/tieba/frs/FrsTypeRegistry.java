package com.baidu.tieba.frs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The tab types of a forum page that plug-ins serve (a plug-in's Static registers its type); the
 * page shows a tab of such a type only when it is registered.
 */
public class FrsTypeRegistry {
    /**
     * Made eagerly, so every caller sees the same set.
     */
    private static final FrsTypeRegistry INSTANCE = new FrsTypeRegistry();
    /**
     * Copy-on-write, so plug-ins may register from any thread while a page reads. Registering a
     * type twice keeps one entry.
     */
    private final Set<Integer> types = new CopyOnWriteArraySet<>();

    public static FrsTypeRegistry getInstance() {
        return INSTANCE;
    }

    public void register(int type) {
        this.types.add(type);
    }

    public boolean isRegistered(int type) {
        return this.types.contains(type);
    }
}
