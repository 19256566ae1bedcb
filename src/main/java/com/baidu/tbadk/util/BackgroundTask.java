package com.baidu.tbadk.util;

/** Work for TaskExecutor to run off the main thread; its result goes to the UiCallback. */
public abstract class BackgroundTask<T> {
    /**
     * Runs on a pool thread. TaskExecutor casts the result to the callback's type without a check,
     * so it must be a T or null.
     */
    public abstract Object doInBackground();
}
