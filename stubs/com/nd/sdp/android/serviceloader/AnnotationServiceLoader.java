/*
 * Stand-in for the maker's service loader (com.nd.sdp.android.serviceloader.AnnotationServiceLoader), which
 * hands out one instance of every registered implementation of an interface (e.g. the OkHttp interceptors
 * the app adds to its client). Implementations are registered the standard Java way, one class name a line
 * in META-INF/services/<interface name>; with none registered the loader yields nothing.
 */
package com.nd.sdp.android.serviceloader;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public final class AnnotationServiceLoader<S> implements Iterable<S> {

    private final List<S> mServices;

    private AnnotationServiceLoader(List<S> services) {
        mServices = services;
    }

    public static <S> AnnotationServiceLoader<S> load(Class<S> service) {
        List<S> services = new ArrayList<>();
        try {
            for (S s : ServiceLoader.load(service, AnnotationServiceLoader.class.getClassLoader())) {
                services.add(s);
            }
        } catch (ServiceConfigurationError e) {
            Log.w("AnnotationServiceLoader", "bad registration for " + service.getName(), e);
        }
        return new AnnotationServiceLoader<>(Collections.unmodifiableList(services));
    }

    @Override
    public Iterator<S> iterator() {
        return mServices.iterator();
    }
}
