/*
 * Stand-in for the APM's hook for requests made outside its interceptors
 * (com.nd.sdp.transition.InvadeNetworkSupport): hands one finished request's figures to the network
 * monitor. The monitor's store is absent from this program, so the record is logged.
 */
package com.nd.sdp.transition;

import android.content.Context;
import android.util.Log;

public final class InvadeNetworkSupport {

    private InvadeNetworkSupport() {
    }

    public static void collectNetwork(Context context, String url, String method, String message, int code,
                                      long costMillis, long requestBytes, long responseBytes,
                                      String requestHeaders, String responseHeaders) {
        Log.i("InvadeNetworkSupport", method + " " + url + " -> " + code + " (" + message + "), " + costMillis
                + " ms, " + requestBytes + " bytes up, " + responseBytes + " bytes down");
    }
}
