/*
 * Stand-in for the maker's JS method marker (com.nd.smartcan.frame.js.annotation.JsMethod): a method of a JS
 * module that pages may call; sync says whether the page waits for the answer.
 */
package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    boolean sync() default true;
}
