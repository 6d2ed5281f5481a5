/*
 * A task deque whose take removes the newest entry, giving last-in, first-out order.
 */
package com.nd.ytz.concurrent;

import java.util.concurrent.LinkedBlockingDeque;

class FILOBlockingQuee extends LinkedBlockingDeque<Runnable> {
    @Override
    public Runnable take() throws InterruptedException {
        // take from the last
        return super.takeLast();
    }
}
