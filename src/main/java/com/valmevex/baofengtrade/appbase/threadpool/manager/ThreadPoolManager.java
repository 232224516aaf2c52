/*
 * Runs tasks on a cached thread pool, reusing idle threads and creating new ones on demand with no
 * upper bound.
 */
package com.valmevex.baofengtrade.appbase.threadpool.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：BaseTools.getThreadPoolManager() 返回的唯一实例
 */
public class ThreadPoolManager {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void addTask(ThreadTaskObject task) {
        executor.execute(task);
    }
}
