package com.baidu.adp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide unique tag. Pages tag their messages and listeners with one, so that replies
 * can be matched to their sender and a page's listeners can be removed together.
 */
public final class BdUniqueId {
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private final int id;

    private BdUniqueId(int id) {
        this.id = id;
    }

    public static BdUniqueId gen() {
        // getAndIncrement is atomic, so two threads never get the same id; ids start at 1.
        return new BdUniqueId(NEXT.getAndIncrement());
    }

    public int getId() {
        return this.id;
    }
}
