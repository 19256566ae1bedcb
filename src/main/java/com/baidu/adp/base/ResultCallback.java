package com.baidu.adp.base;

/** Hears the result of a piece of work on the main thread. */
public interface ResultCallback {
    /**
     * Nothing checks the type of result; the caller casts it to whatever the work produces.
     */
    void onResult(Object result);
}
