/*
 * Runs one unit of work on an RxJava io thread and delivers its outcome to listeners on the
 * Android main thread. execute gets the value from compute, either from the Work or by
 * transforming a previous builder's result. It then calls the success or error listeners once and
 * clears every listener set and the work. The last result or error is kept, so a listener added
 * afterwards fires at once on the calling thread; setWork resets both for a new run. The running
 * flag blocks overlapping executions and is read by TaskChain.
 */
package com.Fendavel.task;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskBuilder<T> {

    /**
     * Copy-on-write sets tolerate removal during iteration and hold each equal listener only once.
     */
    private Set<ResultListener<T>> successListeners = new CopyOnWriteArraySet<>();
    private Set<ErrorListener> errorListeners = new CopyOnWriteArraySet<>();
    private Set<SuccessListener<T>> afterListeners = new CopyOnWriteArraySet<>();
    private T result;
    private Throwable error;
    protected boolean running = false;
    private Work<T> work;
    private TaskBuilder previous;
    private Transformer<Object,T> transformer;

    private boolean nullable = false;

    public static <E> TaskBuilder<E> ofType(Class<E> clazz){
        return new TaskBuilder<E>();
    }

    public static TaskBuilder<Object> create(){
        return new TaskBuilder<>();
    }

    public TaskBuilder() {
    }

    private void clearListeners() {
        errorListeners.clear();
        successListeners.clear();
        afterListeners.clear();
        // Because work is cleared too, executing again without a new setWork fails with
        // IllegalArgumentException from compute.
        work = null;
    }

    // Runs on the background thread; the after-listeners are notified here before delivery.
    private T compute() {
        T result;
        if (previous != null) {
            // Recursion runs the whole previous chain on this same background thread; a null
            // upstream result always fails, even under allowNull.
            Object before = previous.compute();
            if (before == null) {
                throw new TaskException("result before transfer can't be null");
            }
            result = transformer.apply(before);
        } else {
            if (work == null) {
                throw new IllegalArgumentException("do in background can't be null");
            }
            result = work.call();
        }
        // With allowNull, a null result reaches onNext and is stored, but addSuccessListener then
        // queues instead of firing because it tests result for null.
        if (!nullable && result == null) {
            throw new TaskException("do in background return null");
        }
        // Each after-listener runs once per compute and is then removed; the copy-on-write
        // iterator keeps walking its snapshot.
        for (SuccessListener<T> listener: afterListeners) {
            listener.accept(result);
            afterListeners.remove(listener);
        }
        return result;
    }

    public TaskBuilder<T> setWork(Work<T> work){
        this.work = work;
        this.result = null;
        this.error = null;
        return this;
    }

    public TaskBuilder<T> addErrorListener(ErrorListener errorListener){
        if (errorListener != null) {
            if (error != null) {
                errorListener.onError(error);
            } else {
                errorListeners.add(errorListener);
            }
        }
        return this;
    }

    public TaskBuilder<T> addSuccessListener( ResultListener<T> resultListener) {
        if (resultListener != null) {
            if (result != null) {
                resultListener.onSuccess(result);
            } else {
                successListeners.add(resultListener);
            }
        }
        return this;
    }

    public TaskChain then(TaskBuilder next) {
        TaskChain chain = new TaskChain(this);
        chain.attach(next);
        return chain;
    }

    public void execute() {
        if (!running) {
            // Set before subscribing and reset only inside the main-thread callbacks, so a second
            // execute during a run does nothing.
            running = true;
            if (successListeners == null) {
                throw new IllegalArgumentException("do on success can't be null");
            }
            Observable.create(
                    new Observable.OnSubscribe<T>() {
                        @Override
                        public void call(Subscriber<? super T> subscriber) {
                            try {
                                T result = compute();
                                subscriber.onNext(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            } finally {
                                subscriber.onCompleted();
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<T>() {
                        @Override
                        public void onCompleted() {
                            // On success this follows onNext and clears the already-empty sets
                            // again.
                            running = false;
                            clearListeners();
                        }

                        @Override
                        public void onError(Throwable e) {
                            running = false;
                            error = e;
                            for(ErrorListener listener : errorListeners) {
                                listener.onError(e);
                            }
                            clearListeners();
                        }

                        @Override
                        public void onNext(T t) {
                            running = false;
                            result = t;
                            for(ResultListener<T> listener : successListeners) {
                                listener.onSuccess(t);
                            }
                            clearListeners();
                        }
                    });
        }
    }

    public TaskBuilder<T> allowNull() {
        this.nullable = true;
        return this;
    }
}
