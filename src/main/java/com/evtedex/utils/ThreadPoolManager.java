/*
 * Holds one shared fixed pool of ten threads, created lazily when getInstance or initThreadPool
 * first loads the holder class; execute forwards tasks to it.
 */
package com.evtedex.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ExecutorService executorService;

    private ThreadPoolManager() {
        executorService = Executors.newFixedThreadPool(10);
    }

    public static class LazyHolder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        private LazyHolder() {}
    }

    public static ThreadPoolManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static void initThreadPool() {
        getInstance();
    }

    /**
     * Tasks submitted before initialization or after shutdown are dropped, and shutdown is
     * permanent because the holder never recreates the pool.
     */
    public static void execute(Runnable callBack) {
        if (executorService != null) {
            executorService.execute(callBack);
        }
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    public static void shutdown() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }
}
