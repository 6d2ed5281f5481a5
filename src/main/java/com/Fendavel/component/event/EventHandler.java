/*
 * Contract for a named event: getEventName supplies the registry key and processEvent handles that
 * event's payload.
 */
package com.Fendavel.component.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public interface EventHandler {
    String getEventName();

    void processEvent(Context context, MapScriptable data);
}
