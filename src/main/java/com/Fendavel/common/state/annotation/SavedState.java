package com.Fendavel.common.state.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 被注解的字段需要被{@link com.Fendavel.common.state.InstanceStateHelper}管理
 * 字段的值需要实现{@link java.io.Serializable}或{@link android.os.Parcelable}
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SavedState {

    /**
     * 字段是否嵌套，当嵌套的时候，字段的子字段也需要被注解。
     */
    boolean nested() default false;

    /**
     * 恢复字段值后调用的无参方法名
     */
    String callbackName() default "";
}
