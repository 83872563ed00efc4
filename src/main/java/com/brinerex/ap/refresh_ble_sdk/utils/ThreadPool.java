package com.brinerex.ap.refresh_ble_sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads: tasks added run in the background, several at once.
 */
public class ThreadPool {

    /**
     * Built eagerly, so the whole process shares one pool.
     */
    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * A cached pool has no thread cap: a task added while the others are busy may start a new
     * thread.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        mExecutor.execute(task);
    }
}
