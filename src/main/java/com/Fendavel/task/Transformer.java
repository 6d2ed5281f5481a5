/*
 * Converts an upstream task result into this task's result type.
 */
package com.Fendavel.task;

public interface Transformer<BEFORE, AFTER> {

    AFTER apply(BEFORE t);

}
