package com.Fendavel.persistent;

import com.Fendavel.net.request.UrlRequest;

/**
 * One shared entry point for requests sent outside a data getter. Each post goes through the
 * HttpModule, so it behaves like a getter's request: offline it throws NetworkErrorException, and a
 * failed or unparsable answer throws an ApiException; it never returns null.
 */
public class RequestDispatcher {

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public <T> T post(UrlRequest request, Class<T> clazz) {
        return ModuleProvider.getHttpModule().post(request, clazz);
    }
}
