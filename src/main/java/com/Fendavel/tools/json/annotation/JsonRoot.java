package com.Fendavel.tools.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a String field of the class that keeps the raw text of a response whose root is not a
 * JSON object (a JSON array, an error code, an empty body). Such text then still gives an instance,
 * with only that field set; a JSON object root fills the fields as usual and leaves it alone.
 * value, name and field are three spellings of the same thing, the Java name of that field; the
 * first non-empty of field, name, value is used. Inherited, so subclasses keep the same field.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface JsonRoot {
	String value() default "";

	String name() default "";

	String field() default "";
}
