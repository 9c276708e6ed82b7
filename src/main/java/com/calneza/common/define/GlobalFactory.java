package com.calneza.common.define;

import android.content.Context;

import com.calneza.common.exception.BaseException;

/**
 * 属性工厂
 ***
 * <li>功能：用于获取指定对象</li>
 * 
 */
public final class GlobalFactory {

	/**
	 * Returns null when creation fails. The exception is only printed.
	 */
	public static <T> T getGlobal(Class<T> clazz, Context context) {
		T t = null;

		try {
			t = AppGlobal.create(clazz, context);
		} catch (BaseException e) {
			e.printStackTrace();
		}
		return t;
	}

	public static void initGlobal(Class<? extends AppGlobal<?>> clazz, Context context) {
		try {			
			// A null from getGlobal throws NullPointerException here, which this catch does not
			// handle.
			getGlobal(clazz, context).init() ; 
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

}
