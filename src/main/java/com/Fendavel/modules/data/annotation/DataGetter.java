package com.Fendavel.modules.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.Fendavel.modules.data.fetcher.DataFetcher;

/**
 * RUNTIME retention is required because DataModuleImpl reads this annotation through
 * getAnnotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataGetter {
    /** Either element names the fetcher; DataModuleImpl takes value when set, else implementation. */
    Class<? extends DataFetcher> value() default DataFetcher.class;

    Class<? extends DataFetcher> implementation() default DataFetcher.class;
}
