/*
 * Builds the application's global object and prepares shared paths from its properties. create
 * instantiates the subclass reflectively and attaches the Context. init must run after that, since
 * it passes that Context to AppProperties.create, whose class comes from the subclass's first
 * generic argument. init then sets the data root, the log root and the static cache path, calls
 * setDebugger with the debug flag, and last calls the subclass's initialization hook.
 */
package com.calneza.common.define;

import android.content.Context;

import com.calneza.common.exception.BaseException;
import com.calneza.common.utils.FileUtils;
import com.calneza.common.utils.LoggerUtils;
import com.calneza.common.utils.refl.GenericTypeUtils;
import com.calneza.common.utils.refl.ReflectUtils;

import java.io.Serializable;

/**
 * 应用程序系统级全局参数对象
 * @param <T>
 *            具体字典属性类型
 */
public abstract class AppGlobal<T extends AppProperties> implements
		Serializable {

	/**
	 * 版本ID
	 */
	private static final long serialVersionUID = -1440920125486924357L;

	/**
	 * Tries the public no-argument constructor first and falls back to ReflectUtils on any
	 * exception; the finally block stores the Context on either path.
	 */
	public static <T> T create(Class<T> clazz, Context context)
			throws BaseException {
		T obj = null;
		try {
			obj = clazz.newInstance();
			if (obj == null) {
		        return obj;
			}
		} catch (Exception ex) {
			obj = ReflectUtils.createObjectByDefaultConstructors(clazz);
			if (obj == null) {
		        return obj;
			}
		} finally {
			if (obj != null) {
				((AppGlobal<?>) obj).mContext = context;
			}
		}
		return obj;
	}

	/**
	 * 系统属性参数
	 */
	protected T mProperties;

	protected Context mContext = null;
	
	protected static boolean isDebug = false ; 

	/**
	 * 获取进度的属性信息
	 * 
	 * @return 属性信息
	 */
	public T getProperties() {
		return this.mProperties;
	}

	@SuppressWarnings("unchecked")
	public void init() throws BaseException {
		// Properties are built once, so a second init call reuses them but repeats the path and
		// debug setup.
		if (this.mProperties == null) {
			try {
				this.mProperties = (T) AppProperties.create(
						GenericTypeUtils.getGenericType(this.getClass(), 0), this.mContext);
			} catch (BaseException ex) {
				LoggerUtils.Console("构造属性对象失败", ex.getMessage());
				throw ex;
			}
		}

		// 设置应用数据根目录
		FileUtils.setAppDataRoot(this.getProperties().getAppRootPath());

		// 设置日志跟路径
		LoggerUtils.setLogRootPath(FileUtils.combine(this.getProperties()
				.getLogPath()));

		// This field is static, so the last init of any subclass sets the value that getCachePath
		// returns.
		AppGlobal.cachePath = FileUtils.combine(this.getProperties()
				.getCachePath());
		
		setDebugger(this.getProperties().isAllowDebug()) ; 

		initialization();
	}
	
	protected void setDebugger(boolean isAllowBug){
		
	}

	/**
	 * 初始化
	 */
	protected abstract void initialization();
	
	protected static String cachePath=null ; 
	
	public static String getCachePath(){
		return AppGlobal.cachePath ; 
	}

}
