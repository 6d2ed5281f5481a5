package com.nd.ytz.concurrent;

import b.c.a_2;
import b.f.e;
import b.h.b_2;
import b.l;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Action Executed by the executor.
 */
final class ExecutorAction implements l, Runnable {

    final a_2 actual;

    final b_2 parent;

    volatile int unsubscribed;

    static final AtomicIntegerFieldUpdater<ExecutorAction> UNSUBSCRIBED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExecutorAction.class, "unsubscribed");

    public ExecutorAction(a_2 actual, b_2 parent) {
        this.actual = actual;
        this.parent = parent;
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed != 0;
    }

    /**
     * Runs the action at most once and skips it if already unsubscribed. The finally block removes
     * it from the parent even when the action throws.
     */
    @Override
    public final void run() {
        if (!isUnsubscribed()) {
            try {
                actual.a();
            } catch (Throwable t) {
                e.a().b();
                b.f.a_2.a();
            } finally {
                unsubscribe();
            }
        }
    }

    @Override
    public final void unsubscribe() {
        // Only the first caller wins the swap, so the parent removal happens once even if run and
        // an outside unsubscribe race.
        if (UNSUBSCRIBED_UPDATER.compareAndSet(this, 0, 1)) {
            parent.b(this);
        }
    }
}
