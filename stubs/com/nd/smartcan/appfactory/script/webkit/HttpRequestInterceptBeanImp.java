/*
 * Stand-in for the host SDK's request interception answer (com.nd.smartcan.appfactory.script.webkit.
 * HttpRequestInterceptBeanImp).
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;

import java.io.InputStream;

public class HttpRequestInterceptBeanImp implements IHttpRequestInterceptionBean {

    private final boolean mIntercept;
    private final InputStream mInputStream;

    /** intercept: the screen answers the request itself, with inputStream (null: not found). */
    public HttpRequestInterceptBeanImp(boolean intercept, InputStream inputStream) {
        mIntercept = intercept;
        mInputStream = inputStream;
    }

    @Override
    public boolean isIntercept() {
        return mIntercept;
    }

    @Override
    public InputStream getInputStream() {
        return mInputStream;
    }
}
