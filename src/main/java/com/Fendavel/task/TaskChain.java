/*
 * Runs two TaskBuilders together and calls one Action once both have finished, whether each
 * succeeded or failed. Each task gets listeners that run the action only if the other task is no
 * longer running. Delivery happens on the main thread, and a task clears its own running flag
 * before notifying. As a result, only the task that finishes second sees the other idle.
 */
package com.Fendavel.task;

import android.support.annotation.NonNull;

public class TaskChain {

    private TaskBuilder first, second;

    private Action action;

    TaskChain(@NonNull TaskBuilder first) {
        this.first = first;
        this.first.addSuccessListener(new ResultListener() {
            @Override
            public void onSuccess(Object o) {
                if (!second.running) {
                    action.run();
                }
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                if (!second.running) {
                    action.run();
                }
            }
        });
    }

    TaskChain attach(@NonNull TaskBuilder next) {
        second = next;
        second.addSuccessListener(new ResultListener() {
            @Override
            public void onSuccess(Object o) {
                if (!first.running) {
                    action.run();
                }
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                if (!first.running) {
                    action.run();
                }
            }
        });
        return this;
    }

    /**
     * Must be set before either task finishes, or the listeners dereference a null action.
     */
    public TaskChain setOnComplete(Action action) {
        this.action = action;
        return this;
    }

    public void execute() {
        first.execute();
        second.execute();
    }

}
