/*
 * Wraps one scheduled action so it runs at most once and then leaves its worker's composite
 * subscription, whether it finished or was cancelled. run skips the action if it is already
 * unsubscribed, sends any throwable to the RxJava plugin error handler, then unsubscribes itself.
 */
package com.nd.ytz.concurrent;

import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Action Executed by the executor.
 */
final class ExecutorAction implements Subscription, Runnable {

    final Action0 actual;

    final CompositeSubscription parent;

    /**
     * 0 while live, 1 once unsubscribed; changed only through the updater below.
     */
    volatile int unsubscribed;

    static final AtomicIntegerFieldUpdater<ExecutorAction> UNSUBSCRIBED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExecutorAction.class, "unsubscribed");

    public ExecutorAction(Action0 actual, CompositeSubscription parent) {
        this.actual = actual;
        this.parent = parent;
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed != 0;
    }

    @Override
    public final void run() {
        if (!isUnsubscribed()) {
            try {
                actual.call();
            } catch (Throwable t) {
                RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
            } finally {
                unsubscribe();
            }
        }
    }

    @Override
    public final void unsubscribe() {
        // The compare-and-set lets only the first call, from run or from a cancel, remove this
        // action from parent.
        if (UNSUBSCRIBED_UPDATER.compareAndSet(this, 0, 1)) {
            parent.remove(this);
        }
    }
}
