/*
 * Stand-in for the maker's service marker (com.nd.sdp.android.serviceloader.annotation.Service): names the
 * interface(s) a class implements as a service. The AnnotationServiceLoader stand-in does not scan for it;
 * a service class is found through a META-INF/services/<interface name> entry.
 */
package com.nd.sdp.android.serviceloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] value();
}
