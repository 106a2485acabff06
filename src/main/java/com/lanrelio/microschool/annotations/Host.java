/*
 * Declares an annotation kept at runtime and allowed only on types, carrying a single optional
 * string value.
 */
package com.lanrelio.microschool.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {
    String value() default "";
}
