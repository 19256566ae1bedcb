package com.baidu.tbadk.util;

/** The name some callers use for TaskExecutor. */
public class TaskRunner extends TaskExecutor {
    public static <T> void run(BackgroundTask<T> task, UiCallback<? super T> callback) {
        // The same as execute: a null task does nothing, and a null callback drops the result.
        execute(task, callback);
    }
}
