/*
 * Stand-in for the maker's analytics SDK, Cloud Atlas (com.nd.cloudatlas.CloudAtlasImpl): events are logged only.
 */
package com.nd.cloudatlas;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics service: records events (an id and its values) in the log; nothing uploads them.
 */
public final class CloudAtlasImpl {

    private static final String TAG = "CloudAtlas";

    private CloudAtlasImpl() {
    }

    public static void onEvent(String eventId, Map<String, String> values) {
        Map<String, String> event = new HashMap<>();
        if (values != null) {
            event.putAll(values);
        }
        event.put("event_id", eventId);
        Log.d(TAG, "onEvent: " + event);
    }
}
