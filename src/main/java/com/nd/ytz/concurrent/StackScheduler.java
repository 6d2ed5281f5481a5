/*
 * An RxJava scheduler whose workers all share one thread pool fed from a last-in deque, so the
 * newest submitted work starts first.
 */
package com.nd.ytz.concurrent;

import rx.Scheduler;
import rx.Scheduler.Worker;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Use stack style scheduler
 */
public class StackScheduler extends Scheduler {

    public static final int DEFAULT_STACK_THREAD_SIZE = 4;

    public static StackScheduler INSTANCE = new StackScheduler();

    final Executor executor;

    private StackScheduler(){
        // The deque is unbounded, so offers succeed and the pool stays at its four core threads,
        // which wait in take.
        this.executor = new ThreadPoolExecutor(DEFAULT_STACK_THREAD_SIZE, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS, new FILOBlockingQuee());
    }

    @Override
    public Worker createWorker() {
        return new ExecutorSchedulerWorker(executor);
    }
}
