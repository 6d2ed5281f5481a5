/*
 * Supplies the URL for HttpRequestUtils.postRequest, which also sends the implementing object
 * itself as the JSON body.
 */
package com.Fendavel.net.request;

public interface UrlRequest {

    String getUrl();

}
