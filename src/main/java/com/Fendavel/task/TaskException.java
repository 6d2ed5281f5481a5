/*
 * Unchecked exception that compute throws for a null result, delivered to error listeners.
 */
package com.Fendavel.task;

public class TaskException extends RuntimeException {

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable throwable) {
        super(throwable);
    }

}
