package com.nd.cloudatlas;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics service: records events (an id and its values) for upload.
 */
public final class CloudAtlasImpl {

    private static final String TAG = "CloudAtlas";
    /** The events recorded, oldest first. */
    private static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private CloudAtlasImpl() {
    }

    public static void onEvent(String eventId, Map<String, String> values) {
        Map<String, String> event = new HashMap<>();
        if (values != null) {
            event.putAll(values);
        }
        event.put("event_id", eventId);
        EVENTS.add(event);
        Log.d(TAG, "onEvent: " + event);
    }
}
