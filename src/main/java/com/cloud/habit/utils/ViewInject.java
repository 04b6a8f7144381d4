/*
 * Declares a field annotation that is kept at run time and carries one int value, which defaults
 * to 0.
 */
package com.cloud.habit.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ViewInject {
    public abstract int value() default 0;
}
