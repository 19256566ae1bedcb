package com.baidu.tieba.recapp;

import java.util.concurrent.atomic.AtomicReference;

/** The in-app ad implementation, installed by RecAppStatic when the app starts. */
public class RecAppRegistry {
    /**
     * Empty until it is set, so readers must handle null. AtomicReference makes the set value
     * visible across threads.
     */
    public static final AtomicReference<RecAppImpl> instance = new AtomicReference<RecAppImpl>();
}
