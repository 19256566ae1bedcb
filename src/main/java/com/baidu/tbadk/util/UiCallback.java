package com.baidu.tbadk.util;

/** Gets a BackgroundTask's result on the main thread. */
public abstract class UiCallback<T> {
    public abstract void onReturnDataInUI(Object data);
}
