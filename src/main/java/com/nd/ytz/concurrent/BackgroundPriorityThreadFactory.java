package com.nd.ytz.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * 线程创建。优先级
 */
final class BackgroundPriorityThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        final Thread t = new Thread(r);
        // Every thread this factory makes runs at the lowest Java priority.
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
