/*
 * An RxJava worker that runs its actions one at a time, in submission order, on a shared Executor.
 * schedule wraps each action in an ExecutorAction, records it in tasks and queues it. The call
 * that raises wip from zero submits the worker itself, and run drains the queue until wip drops
 * back to zero. Delayed actions wait on a scheduled executor, then go through the same immediate
 * path. Unsubscribing the worker cancels every recorded action, and later schedule calls return an
 * empty subscription.
 */
package com.nd.ytz.concurrent;

import rx.Scheduler.Worker;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.GenericScheduledExecutorService;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.MultipleAssignmentSubscription;
import rx.subscriptions.Subscriptions;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A worker type that runs in an associated Executor service.
 */
final class ExecutorSchedulerWorker extends Worker implements Runnable {

    final Executor executor;

    /**
     * Actions waiting to run, polled by run in FIFO order.
     */
    final ConcurrentLinkedQueue<ExecutorAction> queue;

    /**
     * Count of queued actions not yet run; nonzero means a drain is submitted or running.
     */
    final AtomicInteger wip;

    final CompositeSubscription tasks;

    public ExecutorSchedulerWorker(Executor executor) {
        this.executor = executor;
        this.queue = new ConcurrentLinkedQueue<ExecutorAction>();
        this.wip = new AtomicInteger();
        this.tasks = new CompositeSubscription();
    }

    @Override
    public final boolean isUnsubscribed() {
        return tasks.isUnsubscribed();
    }

    @Override
    public final void run() {
        // Example: three schedules before the drain starts leave wip at 3; the loop runs three
        // actions as wip falls to 2, 1, 0, then exits, and the next schedule submits again.
        do {
            ExecutorAction d = queue.poll();
            d.run();
        } while (wip.decrementAndGet() > 0);
    }

    @Override
    public final Subscription schedule(final Action0 action) {
        Subscription s;
        if (isUnsubscribed()) {
            // don't schedule, we are already unsubscribed
            s = Subscriptions.empty();
        } else {
            s = new ExecutorAction(action, tasks);
            tasks.add(s);
            queue.offer((ExecutorAction) s);
            // Only the step from 0 to 1 submits this worker, so at most one drain runs at a time.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException t) {
                    // cleanup if rejected
                    tasks.remove(s);
                    // Undoes the count so a later schedule can try to submit again.
                    wip.decrementAndGet();
                    // report the error to the plugin
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                    // re-throw
                    throw t;
                }
            }
        }
        return s;
    }

    @Override
    public final Subscription schedule(final Action0 action, final long delayTime, final TimeUnit unit) {
        Subscription s;
        if (delayTime <= 0) {
            s = schedule(action);
        } else {
            if (isUnsubscribed()) {
                // don't schedule, we are already unsubscribed
                s = Subscriptions.empty();
            } else {
                // union two subscriptions
                final MultipleAssignmentSubscription mas = new MultipleAssignmentSubscription();

                ScheduledExecutorService es;

                // A scheduled executor is reused for the timer; any other executor falls back to
                // RxJava's shared timer service.
                if (executor instanceof ScheduledExecutorService) {
                    es = (ScheduledExecutorService) executor;
                } else {
                    es = GenericScheduledExecutorService.getInstance();
                }
                final ScheduledFuture<?> disposeFuture;
                try {
                    disposeFuture = es.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (!mas.isUnsubscribed()) {
                                // When the timer fires, the action goes through schedule, and mas
                                // then holds that action's subscription in place of the timer's.
                                mas.set(schedule(action));
                            }
                        }
                    }, delayTime, unit);
                } catch (RejectedExecutionException t) {
                    // report the rejection to plugins
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                    // re-throw
                    throw t;
                }
                // Until the timer fires, unsubscribing mas cancels the pending future.
                mas.set(Subscriptions.from(disposeFuture));
                s = mas;
            }
        }
        return s;
    }

    @Override
    public final void unsubscribe() {
        tasks.unsubscribe();
    }

}
