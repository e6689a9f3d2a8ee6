/*
 * Runtime annotation placed on check classes to carry each check's settings for reading by
 * reflection; threshold, maxViolations, enabled and async fall back to their defaults when left
 * out.
 */
package org.syronex.anticheat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stores required information for checks
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckInfo {
    Messages messages();

    String name();

    double threshold() default 0.0;

    CheckType checkType();

    AlertSeverity severity();

    int maxViolations() default -1;

    boolean enabled() default true;

    boolean async() default true;
}
