package com.baidu.adp.lib.asyncTask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Work in the background with its result handed to onPostExecute on the main thread, like
 * Android's AsyncTask: onPreExecute runs on the caller's thread, doInBackground on a pool
 * thread. A cancelled task's result is dropped.
 */
public abstract class BdAsyncTask<Params, Progress, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Future<?> future;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    /** Runs on the main thread instead of onPostExecute when the task was cancelled. */
    protected void onCancelled() {
    }

    /** Runs on the caller's thread when the task is cancelled with cancel(). */
    protected void onPreCancel() {
    }

    /** Every task runs on a pool thread of its own, so this changes nothing. */
    public void setSelfExecute(boolean selfExecute) {
    }

    @SafeVarargs
    public final BdAsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        this.future = POOL.submit(() -> {
            // An exception thrown here stays in the future: nothing is posted, so neither
            // onPostExecute nor onCancelled runs.
            Result result = doInBackground(params);
            MAIN.post(() -> {
                // The flag is read on the main thread when the post runs, so a cancel made after
                // doInBackground returned still drops the result.
                if (!this.cancelled) {
                    onPostExecute(result);
                } else {
                    onCancelled();
                }
            });
        });
        return this;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        this.cancelled = true;
        // Before execute the future is null and this returns false, but the flag stays set, so a
        // later execute ends in onCancelled.
        return this.future != null && this.future.cancel(mayInterruptIfRunning);
    }

    public void cancel() {
        onPreCancel();
        cancel(true);
    }

    /** Callers rank their tasks; the pool starts every task at once, so the rank changes nothing. */
    public void setPriority(int priority) {
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
