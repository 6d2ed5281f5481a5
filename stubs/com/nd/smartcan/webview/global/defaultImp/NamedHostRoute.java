/*
 * Part of the web engine stand-in (see DefGlobWebView): the hosts the app's code names (the placeholder
 * hosts under the reserved ".example" domain, e.g. openapi.auth.example, and the default local server
 * 127.0.0.1:18080) are served by the server stand-in at the astro.server setting (AppFactory.SERVER_PROPERTY).
 * A request for such a host is sent to <server base><path>?<query> and its answer handed to the web view,
 * which keeps showing the page under the address it asked for. Only GET requests can be sent on (the web
 * view does not give out request bodies). A redirect answer of a page is turned into a short page that
 * goes to the new address, so the web view sees the navigation (shouldOverrideUrlLoading, onPageStarted).
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NamedHostRoute {

    private static final String TAG = "NamedHostRoute";
    private static final String PLACEHOLDER_DOMAIN = "example";
    private static final String DEFAULT_SERVER_AUTHORITY = URI.create(AppFactory.SERVER_DEFAULT).getRawAuthority();
    private static final int TIMEOUT_MS = 15000;

    private NamedHostRoute() {
    }

    /**
     * The server stand-in's address for uri (same path and query), or null when uri is not on a named host
     * or is already on the server.
     */
    static String toServer(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        host = host.toLowerCase(Locale.US);
        boolean named = host.equals(PLACEHOLDER_DOMAIN) || host.endsWith("." + PLACEHOLDER_DOMAIN)
                || DEFAULT_SERVER_AUTHORITY.equals(uri.getEncodedAuthority());
        if (!named) {
            return null;
        }
        String base = AppFactory.serverBase();
        Uri server = Uri.parse(base);
        if (scheme.equalsIgnoreCase(server.getScheme())
                && TextUtils.equals(uri.getEncodedAuthority(), server.getEncodedAuthority())) {
            return null;
        }
        StringBuilder address = new StringBuilder(base);
        String path = uri.getEncodedPath();
        address.append(TextUtils.isEmpty(path) ? "/" : path);
        if (uri.getEncodedQuery() != null) {
            address.append('?').append(uri.getEncodedQuery());
        }
        return address.toString();
    }

    /**
     * The server stand-in's answer to request, or null to let the web view load it itself (not a named
     * host, not a GET, or the server could not be reached: the web view then reports the failure).
     */
    static WebResourceResponse fetch(WebResourceRequest request) {
        Uri uri = request.getUrl();
        String serverUrl = toServer(uri);
        if (serverUrl == null) {
            return null;
        }
        String pageUrl = uri.toString();
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            Log.w(TAG, request.getMethod() + " " + pageUrl + ": only GET requests reach " + serverUrl);
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A page's redirect must reach the web view; a resource's is followed here.
            connection.setInstanceFollowRedirects(!request.isForMainFrame());
            Map<String, String> headers = request.getRequestHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = cookieManager.getCookie(pageUrl);
            if (!TextUtils.isEmpty(cookies)) {
                connection.setRequestProperty("Cookie", cookies);
            }

            int status = connection.getResponseCode();
            if (status < 100) {
                throw new IOException("no HTTP answer");
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() == null) {
                    continue;
                }
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String cookie : header.getValue()) {
                        cookieManager.setCookie(pageUrl, cookie);
                    }
                }
                responseHeaders.put(header.getKey(), TextUtils.join(", ", header.getValue()));
            }

            if (status >= 300 && status < 400) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    return textPage(502, "Bad Gateway", "redirect without Location from " + serverUrl);
                }
                // A relative address stays on the page's own (named) host.
                String target = new URL(new URL(pageUrl), location).toString();
                Log.i(TAG, pageUrl + " -> " + target);
                return textPage(200, "OK", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>location.replace("
                        + JSONObject.quote(target) + ");</script></head><body></body></html>");
            }

            String mimeType = null;
            String charset = null;
            String contentType = connection.getContentType();
            if (contentType != null) {
                String[] parts = contentType.split(";");
                mimeType = parts[0].trim();
                for (int i = 1; i < parts.length; i++) {
                    String part = parts[i].trim();
                    if (part.toLowerCase(Locale.US).startsWith("charset=")) {
                        charset = part.substring("charset=".length()).replace("\"", "").trim();
                    }
                }
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = URLConnection.guessContentTypeFromName(uri.getPath() == null ? "" : uri.getPath());
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "text/html";
            }
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body == null) {
                body = new ByteArrayInputStream(new byte[0]);
            }
            String reason = connection.getResponseMessage();
            if (TextUtils.isEmpty(reason)) {
                reason = status >= 400 ? "Error" : "OK";
            }
            return new WebResourceResponse(mimeType, charset, status, reason, responseHeaders, body);
        } catch (IOException e) {
            Log.w(TAG, pageUrl + ": server " + serverUrl + " not reached: " + e.getMessage());
            return null;
        }
    }

    private static WebResourceResponse textPage(int status, String reason, String html) {
        return new WebResourceResponse("text/html", "utf-8", status, reason, new HashMap<String, String>(),
                new ByteArrayInputStream(html.getBytes(Charset.forName("UTF-8"))));
    }
}
