package com.Fendavel.common.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Converts the annotated field through the given class instead of the shared ConverterRegistry.
 * The class needs a no-argument constructor (it may be private). If it implements
 * {@link com.Fendavel.convert.api.ValueConverter}, decode reads the JSON value and encode writes
 * it. Otherwise it offers one-argument methods named after types: to + the field's boxed type
 * (for a boolean field, toBoolean(Object)) reads the JSON value, and its other to...(Object)
 * method, for example toInteger, gives the value written to JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface TypeHint {
	Class<?> value();
}
