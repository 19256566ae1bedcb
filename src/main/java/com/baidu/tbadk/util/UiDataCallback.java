package com.baidu.tbadk.util;

/** Gets a result on the main thread. */
public interface UiDataCallback<T> {
    /**
     * Not a UiCallback, so TaskExecutor does not take it.
     */
    void onReturnDataInUI(T data);
}
