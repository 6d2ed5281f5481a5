/*
 * Stand-in for the event channel between the host and one web container's page (returned by the maker's
 * WebContainerDelegate.getJsEventCenter and registered with JsEventCenterManager). Without a JS bridge the
 * page takes no events, so a channel is only its container's identity in the manager's list.
 */
package com.nd.smartcan.webview;

public final class JsEventCenter {

    JsEventCenter() {
    }
}
