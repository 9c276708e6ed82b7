/*
 * Runtime field annotation carrying an int value and an optional click name that defaults to
 * empty.
 */
package com.calneza.common.target;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解用于Class属性
 * 用于标准控件
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentWidget {
	int value();
	String click() default "";
}
