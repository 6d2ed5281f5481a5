package com.Fendavel.tools.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of the annotated field, used both when reading and when writing JSON. A field
 * without it is keyed by its own name, as written (no "m" prefix is dropped).
 * Either element may carry the key; value is read first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface FieldAlias {
	String value() default "";

	String name() default "";
}
