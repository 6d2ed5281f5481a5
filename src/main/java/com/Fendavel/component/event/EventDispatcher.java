/*
 * Keeps one static registry of handlers keyed by their event names. register stores a handler and,
 * when given both a context and a url, also registers that name with AppFactory; dispatch later
 * looks the name up and hands the payload to the matching handler.
 */
package com.Fendavel.component.event;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;

/**
 * EventHandler管理者,并提供全局的dispatch方法
 */
public class EventDispatcher {

    private static final HashMap<String, EventHandler> handlers = new HashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void register(Context context, EventHandler handler, String url) {
        if (handler == null) {
            return;
        }
        final String eventName = handler.getEventName();
        // A later handler with the same event name replaces the earlier one, so dispatch reaches
        // only the most recent registration.
        handlers.put(eventName, handler);

        if (context != null && url != null) {
            AppFactory.instance().registerEvent(context, eventName, url, eventName, true);
        }
    }

    public static void dispatch(Context context, String name, MapScriptable data) {
        EventHandler handler = handlers.get(name);
        if (handler != null) {
            handler.processEvent(context, data);
        }
    }
}
