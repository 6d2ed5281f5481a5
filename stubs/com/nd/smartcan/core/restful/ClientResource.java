/*
 * Stand-in for the maker's REST client (com.nd.smartcan.core.restful.ClientResource): one resource by its
 * URL. post() sends an empty POST (by the app's OkHttpUtil) on the calling thread and returns the answer's
 * text. The URLs the callers build come from the host's configuration, i.e. the server stand-in (astro.server).
 */
package com.nd.smartcan.core.restful;

import com.net.http.OkHttpUtil;

import java.io.IOException;

import okhttp3.Response;

public class ClientResource {

    private final String mUrl;

    public ClientResource(String url) {
        mUrl = url;
    }

    /** The answer's body; an unreachable server or a status of 400 and above is a ResourceException. */
    public String post() throws ResourceException {
        try (Response response = OkHttpUtil.post2(mUrl, "")) {
            if (response.code() >= 400) {
                throw new ResourceException("HTTP " + response.code() + " " + mUrl);
            }
            return response.body().string();
        } catch (IOException e) {
            throw new ResourceException(e.getMessage(), e);
        }
    }
}
