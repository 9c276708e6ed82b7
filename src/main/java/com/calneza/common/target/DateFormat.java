/*
 * Runtime annotation for fields and parameters that picks one of two date layouts, with or without
 * time of day.
 */
package com.calneza.common.target;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解用于任何需使用日期格式的地方,针对JSON和DATE类型转换
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface DateFormat {
	Type value();
	enum Type {
		YYYYMMDDHHMMSS,YYYYMMDD
	}
}
