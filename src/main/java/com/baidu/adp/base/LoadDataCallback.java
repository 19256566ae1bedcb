package com.baidu.adp.base;

/**
 * Told when a model's load ends: with its result, or null when it failed (the model then holds
 * the error).
 */
public abstract class LoadDataCallback {
    /**
     * Check for null first: null means the load failed, and the model's error code and string say
     * why.
     */
    public abstract void onLoaded(Object obj);
}
