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
			// getGlobal returns null when the object cannot be built; then there is nothing to init.
			AppGlobal<?> global = getGlobal(clazz, context);
			if (global != null)
				global.init() ; 
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

}
