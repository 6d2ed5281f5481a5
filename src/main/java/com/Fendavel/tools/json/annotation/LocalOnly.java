package com.Fendavel.tools.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field lives only in memory: it is not written by toJson, so it is never sent in a request or
 * stored with the cached JSON, and it is not filled by fromJson. Set it in code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface LocalOnly {
}
