package com.baidu.adp.lib.loader;

/** Hears, on the main thread, the resource a loader fetched (null when it could not). */
public abstract class LoadCallback<T> {
    /**
     * Empty by default; override it to receive the result.
     */
    protected void onLoaded(T resource, String url, int progress) {
    }
}
