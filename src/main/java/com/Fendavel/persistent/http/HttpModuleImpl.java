/*
 * Implements HttpModule by checking connectivity first and then handing the request to
 * HttpRequestUtils.postRequest.
 */
package com.Fendavel.persistent.http;

import android.support.annotation.Keep;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.net.request.HttpRequestUtils;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

@Keep
class HttpModuleImpl implements HttpModule {
    HttpModuleImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public <T> T post(UrlRequest request, Class<T> clazz) {
        // Fails fast with NetworkErrorException when the app context reports no network, so no
        // request is attempted offline.
        if (!CommonUtils.isNetworkConnected(ComponentConfig.getAppContext())) {
            throw new NetworkErrorException();
        }
        return HttpRequestUtils.postRequest(request, clazz);
    }
}
