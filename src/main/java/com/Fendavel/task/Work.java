/*
 * Background work whose return value becomes a TaskBuilder result.
 */
package com.Fendavel.task;

public interface Work<T> {
    public T call();
}
