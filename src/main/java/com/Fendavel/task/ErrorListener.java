/*
 * Receives the failure of a TaskBuilder run, or its stored error.
 */
package com.Fendavel.task;

public interface ErrorListener {
    public void onError(Throwable throwable);
}
