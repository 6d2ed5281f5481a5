/*
 * Stand-in for the maker's REST client (com.nd.smartcan.core.restful.ClientResource): one resource by its
 * URL. post() sends an empty POST on the calling thread and returns the answer's text. The URLs the callers
 * build come from the host's configuration, i.e. the server stand-in (astro.server).
 */
package com.nd.smartcan.core.restful;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ClientResource {

    private static final int TIMEOUT_MS = 15000;

    private final String mUrl;

    public ClientResource(String url) {
        mUrl = url;
    }

    /** The answer's body; an unreachable server or a status of 400 and above is a ResourceException. */
    public String post() throws ResourceException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new ResourceException("HTTP " + status + " " + mUrl);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new ResourceException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
