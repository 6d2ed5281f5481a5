/*
 * Module contract for a POST returning the response as the given class; ModuleBinding names
 * HttpModuleImpl.
 */
package com.Fendavel.persistent.http;

import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.net.request.UrlRequest;

@Keep
@ModuleBinding(implementation = HttpModuleImpl.class)
public interface HttpModule extends Module {
    <T> T post(UrlRequest request, Class<T> clazz);
}
