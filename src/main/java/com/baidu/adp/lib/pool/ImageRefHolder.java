package com.baidu.adp.lib.pool;

import java.util.function.Supplier;

/** A pool of picture views that the rows of a list take and give back. */
public class ImageRefHolder<T> extends ObjectPool<T> {
    /**
     * The maker's objects need no setup or cleanup; at most maxSize stay idle.
     */
    public ImageRefHolder(Supplier<T> maker, int maxSize) {
        super(maker, maxSize);
    }
}
