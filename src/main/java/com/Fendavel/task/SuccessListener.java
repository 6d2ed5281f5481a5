/*
 * Consumes a TaskBuilder result on the background thread, before delivery.
 */
package com.Fendavel.task;

public interface SuccessListener<T> {
    public void accept(T result);
}
