/*
 * Marks int parameters that should hold a Gender code. It is kept only in source, so nothing
 * checks it at runtime.
 */
package com.garsavel.bloodoxygen.oximeter.customview.gender_view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface GenderAnnotation {
}
