/*
 * Stand-in for the maker's certificate-error answer (com.nd.smartcan.webview.outerInterface.ISslErrorHandler):
 * the screen either goes on loading the page or gives it up.
 */
package com.nd.smartcan.webview.outerInterface;

public interface ISslErrorHandler {

    void proceed();

    void cancel();
}
