/*
 * Receives a TaskBuilder result on success, or immediately if already stored.
 */
package com.Fendavel.task;

public interface ResultListener<OUTPUT> {
    public void onSuccess(OUTPUT result);
}
