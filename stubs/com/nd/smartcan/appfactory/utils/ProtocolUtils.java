/*
 * Stand-in for the host SDK's protocol helpers (com.nd.smartcan.appfactory.utils.ProtocolUtils).
 */
package com.nd.smartcan.appfactory.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolUtils {

    private ProtocolUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** The answer a JS module gives a page for a failed call: {"result": result, "errorMessage": message}. */
    public static String getErrorMessage(boolean result, String message) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("result", result);
            answer.put("errorMessage", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }
}
