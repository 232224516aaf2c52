/*
 * Runnable base type taken by ThreadPoolManager.addTask; subclasses supply run.
 */
package com.valmevex.baofengtrade.appbase.threadpool.manager;

/**
 * 后台任务：交给 ThreadPoolManager.addTask 执行的 Runnable
 */
public abstract class ThreadTaskObject implements Runnable {

    @Override
    public abstract void run();
}
