/*
 * Stand-in for the maker's page message hook (com.nd.smartcan.webview.outerInterface.IMessageFromJsToNative).
 */
package com.nd.smartcan.webview.outerInterface;

public interface IMessageFromJsToNative {

    /** A page sent an event with its data as a JSON map. */
    void sendMessageToNative(String eventName, String messageJsonMapData);
}
