package com.baidu.tbadk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a task's work on a pool thread and hands its result to the callback on the main thread. */
public class TaskExecutor {
    /**
     * A cached pool: a task with no free thread gets a new one. Tasks run at once and in no set
     * order.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> void execute(final BackgroundTask<T> task, final UiCallback<? super T> callback) {
        // A null task does nothing, and the callback is not called.
        if (task == null) {
            return;
        }
        // If doInBackground throws, the pool thread ends the task and the callback is never
        // called.
        POOL.execute(() -> {
            final Object result = task.doInBackground();
            // With no callback the work still runs, and its result is dropped.
            if (callback != null) {
                // Posted even when execute is called on the main thread, so the callback comes
                // after the current main-thread work.
                MAIN.post(() -> callback.onReturnDataInUI((T) result));
            }
        });
    }
}
