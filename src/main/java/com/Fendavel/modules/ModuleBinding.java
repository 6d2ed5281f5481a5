/*
 * Runtime-retained annotation naming the class that ModuleCache instantiates for an annotated
 * module interface.
 */
package com.Fendavel.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleBinding {
    Class implementation();
}
