/*
 * Stand-in for the host SDK's map-like scriptable (com.nd.smartcan.appfactory.nativejs.util.MapScriptable),
 * the parameter and result type of AppFactory events. The app only puts, gets and walks keys, and hands it
 * on as a java.util.Map, so a plain HashMap does.
 */
package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;

public class MapScriptable<K, V> extends HashMap<K, V> {

    public MapScriptable() {
    }
}
