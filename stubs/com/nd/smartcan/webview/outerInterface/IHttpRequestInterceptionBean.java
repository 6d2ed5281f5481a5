/*
 * Stand-in for the maker's request interception answer
 * (com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean): whether the screen answers a page's
 * request itself, and with what content.
 */
package com.nd.smartcan.webview.outerInterface;

import java.io.InputStream;

public interface IHttpRequestInterceptionBean {

    boolean isIntercept();

    /** The answer's content; null answers "not found". */
    InputStream getInputStream();
}
