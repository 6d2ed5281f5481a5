/*
 * Marks a method with the GodType it belongs to; runtime retention keeps the binding readable
 * through reflection while the app runs.
 */
package com.Fendavel.fortune.god;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GodBinding {
    GodType god();
}
