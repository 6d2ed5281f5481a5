/*
 * Holds two process-wide executors built once at class load: a fixed pool of three lowest-priority
 * threads returned by background, and the shared StackScheduler returned by stack.
 */
package com.nd.ytz.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * diffrent schedulers
 */
public final class WeatherSchedulers {

    private static final WeatherSchedulers INSTANCE = new WeatherSchedulers();

    private final ExecutorService backgroundExecutor;

    private final StackScheduler stackScheduler;

    private WeatherSchedulers() {
        backgroundExecutor =  Executors.newFixedThreadPool(3, new BackgroundPriorityThreadFactory());
        stackScheduler = StackScheduler.INSTANCE;
    }

    public static ExecutorService background() {
        return INSTANCE.backgroundExecutor;
    }

    public static StackScheduler stack() {
        return INSTANCE.stackScheduler;
    }
}
