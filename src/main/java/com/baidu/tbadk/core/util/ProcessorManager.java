package com.baidu.tbadk.core.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The processors that parts of the app install when they start (RecAppStatic's, for one). */
public class ProcessorManager {
    private static final ProcessorManager INSTANCE = new ProcessorManager();
    /**
     * Copy-on-write, so the list may be read while parts register from other threads.
     */
    private final List<Object> processors = new CopyOnWriteArrayList<Object>();

    public static ProcessorManager getInstance() {
        return INSTANCE;
    }

    public void register(Object processor) {
        // Processors that are equal by equals are kept once.
        if (!this.processors.contains(processor)) {
            this.processors.add(processor);
        }
    }
}
