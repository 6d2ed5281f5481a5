/*
 * Stand-in for the maker's certificate error (com.nd.smartcan.webview.outerInterface.ISslError).
 */
package com.nd.smartcan.webview.outerInterface;

import android.net.http.SslCertificate;

public interface ISslError {

    /** The certificate the page's server presented. */
    SslCertificate getCertificate();
}
