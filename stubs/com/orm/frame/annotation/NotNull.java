/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The column is created NOT NULL. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotNull {
}
