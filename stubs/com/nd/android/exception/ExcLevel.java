/*
 * Stand-in for the maker's exception-report level (com.nd.android.exception.ExcLevel).
 */
package com.nd.android.exception;

public enum ExcLevel {
    WARN
}
