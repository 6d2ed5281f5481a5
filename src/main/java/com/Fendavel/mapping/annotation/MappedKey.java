/*
 * Runtime-visible field annotation that names the map key MapBinder reads into that field.
 */
package com.Fendavel.mapping.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 通过在字段上添加注解信息{@link MappedKey},简化自定义POJO中的命名方式
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface MappedKey {
	// Exact key looked up in the source map for the marked field.
	String key();
}
