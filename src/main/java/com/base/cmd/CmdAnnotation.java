/*
 * Marks a public method as the handler for one integer command code, kept at runtime so it can be
 * found by reflection.
 */
package com.base.cmd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)  //注解的保留位置
@Target({ElementType.METHOD})  //注解的作用目标：成员方法
public @interface CmdAnnotation {
    int cmdCode();
}
