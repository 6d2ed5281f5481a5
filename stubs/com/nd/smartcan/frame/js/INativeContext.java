/*
 * Stand-in for the maker's JS call context (com.nd.smartcan.frame.js.INativeContext): one call from a page
 * into native code, with the screen it came from and the values the screen adds for the callee.
 */
package com.nd.smartcan.frame.js;

import android.content.Context;

public interface INativeContext {

    /** The screen (activity) the calling page is shown in. */
    Context getContext();

    /** Adds a value for the module that handles the call. */
    void putContextObject(String key, Object value);
}
