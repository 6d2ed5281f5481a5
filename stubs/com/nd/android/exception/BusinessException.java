/*
 * Stand-in for the maker's reportable business error (com.nd.android.exception.BusinessException): a
 * project name, an error code and message, a level and extra fields, handed to ExceptionReporter.
 */
package com.nd.android.exception;

import java.util.Map;

public class BusinessException extends Exception {

    final String project;
    final String code;
    ExcLevel level;
    Map<String, Object> extras;

    public BusinessException(String project, String code, String message) {
        super(message);
        this.project = project;
        this.code = code;
    }

    public void setLevel(ExcLevel level) {
        this.level = level;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "BusinessException{project=" + project + ", code=" + code + ", level=" + level
                + ", message=" + getMessage() + ", extras=" + extras + "}";
    }
}
