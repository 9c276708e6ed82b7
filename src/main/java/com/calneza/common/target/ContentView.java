/*
 * Type annotation carrying one int, kept at runtime so code can read it through reflection.
 */
package com.calneza.common.target;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//通过运行时使用reflect来定义类的属性及赋值
@Target(ElementType.TYPE)//注解用于类/接口上
public @interface ContentView
{
	int value();
}
