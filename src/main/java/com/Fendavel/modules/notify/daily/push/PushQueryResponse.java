package com.Fendavel.modules.notify.daily.push;

import com.Fendavel.tools.json.annotation.JsonRoot;

/**
 * Fields are read from under the error root.
 */
@JsonRoot("error")
public class PushQueryResponse {

    /**
     * Stays null when the response carries no error.
     */
    private String error = null;

    public String getError() {
        return error;
    }
}
