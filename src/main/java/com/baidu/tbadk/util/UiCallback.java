package com.baidu.tbadk.util;

/** Gets a BackgroundTask's result on the main thread. */
public interface UiCallback<T> {
    /**
     * Called on the main thread; data is null when the task returned null.
     */
    void onReturnDataInUI(T data);
}
