/*
 * Stand-in for the host program's network interceptor, which the app's OkHttpUtil takes through the
 * service loader (registered in stubs/resources/META-INF/services/okhttp3.Interceptor). Here it points
 * every request for a host that is not this machine (the hosts the app's code names, e.g. the share
 * short-link services) at the server stand-in named by the one setting, AppFactory.SERVER_PROPERTY,
 * keeping the path and query. No run reaches a host the code names.
 */
package com.nd.smartcan.appfactory.net;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerRouteInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl server = HttpUrl.parse(System.getProperty(AppFactory.SERVER_PROPERTY, AppFactory.SERVER_DEFAULT));
        if (server == null || isLocal(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl.Builder routed = url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port());
        String query = url.encodedQuery();
        if (query != null) {
            // The stand-in's server takes only a query java.net.URI accepts: characters such as the
            // '|' of a share link's state are percent-encoded.
            for (char c : "\"<>\\^`{|}".toCharArray()) {
                query = query.replace(String.valueOf(c), String.format("%%%02X", (int) c));
            }
            routed.encodedQuery(query);
        }
        return chain.proceed(request.newBuilder().url(routed.build()).build());
    }

    private static boolean isLocal(String host) {
        return "localhost".equals(host) || host.startsWith("127.") || "[::1]".equals(host) || "::1".equals(host);
    }
}
