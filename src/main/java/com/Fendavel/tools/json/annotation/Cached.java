package com.Fendavel.tools.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances are kept in the local cache as JSON. The JSON mapper treats such
 * classes like any other; the mark only documents that their fields must survive a round trip.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface Cached {
}
