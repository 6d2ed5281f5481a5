/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Table of an entity class. execAfterTableCreated runs once, right after the table is created;
 * each %s in it is replaced by the table name.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";

    String execAfterTableCreated() default "";
}
