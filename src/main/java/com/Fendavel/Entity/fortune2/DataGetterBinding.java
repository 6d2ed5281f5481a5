/*
 * Marks a fortune type with the PeopleDataGetter class that loads it; runtime retention lets
 * BaseFortune.needLoadAnimation read it through reflection.
 */
package com.Fendavel.Entity.fortune2;

import com.Fendavel.modules.data.dataGetter.PeopleDataGetter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataGetterBinding {
    Class<? extends PeopleDataGetter> dataGetterClass();
}
