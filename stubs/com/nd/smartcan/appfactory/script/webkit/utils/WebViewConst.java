/*
 * Stand-in for the host SDK's web screen constants (com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst).
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

public final class WebViewConst {

    /** Path segment marking a page resource a component may replace with its local copy. */
    public static final String INTERCEPT_KEY_DYNAMIC = "appfactory_dynamic";

    private WebViewConst() {
    }
}
