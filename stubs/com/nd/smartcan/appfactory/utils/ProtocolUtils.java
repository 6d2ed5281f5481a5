/*
 * Stand-in for the host SDK's protocol helpers (com.nd.smartcan.appfactory.utils.ProtocolUtils).
 */
package com.nd.smartcan.appfactory.utils;

public final class ProtocolUtils {

    private ProtocolUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
