/*
 * Stand-in for the host SDK's web screen helper (com.nd.smartcan.appfactory.script.webkit.WebViewActivityHelper).
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WebViewActivityHelper {

    private WebViewActivityHelper() {
    }

    /**
     * The request headers given to a web screen as a JSON object ({"name": "value", ...}), or null when
     * there are none or the text is not such an object.
     */
    public static Map<String, String> getCustomHeaders(String headerString) {
        if (TextUtils.isEmpty(headerString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(headerString);
            Map<String, String> headers = new LinkedHashMap<>();
            Iterator<String> names = json.keys();
            while (names.hasNext()) {
                String name = names.next();
                headers.put(name, json.optString(name));
            }
            return headers;
        } catch (JSONException e) {
            Logger.w("WebViewActivityHelper", "headers are not a JSON object: " + headerString);
            return null;
        }
    }
}
