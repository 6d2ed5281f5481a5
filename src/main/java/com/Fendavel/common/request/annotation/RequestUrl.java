package com.Fendavel.common.request.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the no-argument method whose non-null result, through toString(), is the URL that
 * HttpRequestUtils.postObject posts the object to. Kept at runtime for reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface RequestUrl {
}
