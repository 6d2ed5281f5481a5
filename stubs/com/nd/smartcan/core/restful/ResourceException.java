/*
 * Stand-in for the maker's REST client error (com.nd.smartcan.core.restful.ResourceException): a request
 * through ClientResource failed (no connection, or an HTTP error status).
 */
package com.nd.smartcan.core.restful;

public class ResourceException extends Exception {

    public ResourceException(String message) {
        super(message);
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
