/*
 * Runs work on a pool thread and hands its result to a callback on the main thread. Subclasses
 * supply doInBackground(); execute() wraps the callback in a UiCallback for TaskExecutor.
 */
package com.baidu.tieba.im;

import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.TaskExecutor;
import com.baidu.tbadk.util.UiCallback;
import com.baidu.tbadk.util.UiDataCallback;

/** Work to run off the main thread, whose result a UiDataCallback hears on it (execute). */
public abstract class BackgroundUiTask<T> extends BackgroundTask<T> {
    @Override
    public abstract T doInBackground();

    /** Runs the task on a pool thread and hands its result to the callback (may be null) on the main thread. */
    public static <T> void execute(BackgroundUiTask<T> task, final UiDataCallback<T> callback) {
        TaskExecutor.execute(task, new UiCallback<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReturnDataInUI(Object data) {
                // With a null callback the task still runs, and its result is dropped.
                if (callback != null) {
                    callback.onReturnDataInUI((T) data);
                }
            }
        });
    }
}
