/*
 * Stand-in for the maker's transfer helper (com.nd.smartcan.datatransfer.utils.IoUtils).
 */
package com.nd.smartcan.datatransfer.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the stream if there is one, ignoring any failure. */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do: the stream is being given up
        }
    }
}
