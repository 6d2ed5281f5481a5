/*
 * Callback with no input or result, run when a TaskChain completes.
 */
package com.Fendavel.task;

public interface Action {
    public void run();
}
