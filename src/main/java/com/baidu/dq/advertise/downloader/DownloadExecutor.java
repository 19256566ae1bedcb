/*
 * Lazily builds one process-wide pool of three fixed worker threads fed by an unbounded queue and
 * returns it on every call.
 */
package com.baidu.dq.advertise.downloader;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {

    private static ThreadPoolExecutor executor = null;

    public static int maxThreads = 3;// 最大线程数

    private static BlockingQueue<Runnable> workQueue;

    private static RejectedExecutionHandler rejectHandler;

    public static ThreadPoolExecutor getThreadPool(Context context) {
        if (executor == null) {
            // Any value assigned to the public maxThreads before the first call is overwritten
            // here. Changes made after the pool exists do not resize it.
            maxThreads = 3;
            workQueue = new LinkedBlockingDeque<Runnable>();
            // Because this deque has no capacity limit, tasks wait in the queue rather than being
            // rejected. The discard policy applies only after shutdown, where it drops the task
            // silently.
            rejectHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
            executor = new ThreadPoolExecutor(maxThreads, maxThreads, 1,
                    TimeUnit.SECONDS, workQueue, rejectHandler);
        }
        return executor;
    }
}
