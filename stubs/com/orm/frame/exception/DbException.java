/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame.exception;

/** Thrown by DbUtils when a database operation fails. */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
