/*
 * Holds application settings with built-in defaults and overrides them from string resources of
 * the calling package. create builds an instance by reflection and then loads it through
 * loadProperties, which rejects a null Context and calls parseProperties. Subclasses can override
 * that hook; the default reads a fixed set of resource names through loadDefaultProperties. Path
 * values are stored as given, and flag values go through Boolean.parseBoolean.
 */
package com.calneza.common.define;

import android.content.Context;
import android.content.res.Resources;

import com.calneza.common.exception.BaseException;
import com.calneza.common.exception.PropertiesException;
import com.calneza.common.utils.ResourceUtils;
import com.calneza.common.utils.refl.ReflectUtils;

import java.io.Serializable;

/**
 * 应用程序属性参数
 ***
 * <li>功能：用户存储属性参数信息</li>
 **/
public class AppProperties implements Serializable {

	/**
	 * 版本ID
	 */
	private static final long serialVersionUID = 2894555627107772894L;
	
	public AppProperties(){
		
	}
	
	/**
	 * 是否创建快捷方式
	 */
	protected boolean createShortCut = false;
	
	public boolean isCreateShortCut() {
		return createShortCut;
	}
	
	public void setCreateShortCut(boolean createShortCut) {
		this.createShortCut = createShortCut;
	}

	/**
	 * Filled from APP_SERVICE_URL; it has no default, so it stays null when that resource is
	 * absent.
	 */
	protected String remoteUrl;

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String url) {
		this.remoteUrl = url;
	}
	
	/**
	 * 应用程序的根目录
	 */
	protected String appRootPath;
	
	/**
	 * @return 应用程序的根目录
	 */
	public String getAppRootPath() {
		return appRootPath;
	}

	/**
	 * @param 应用程序的根目录
	 */
	public void setAppRootPath(String appRootPath) {
		this.appRootPath = appRootPath;
	}
	
	/**
	 * 日志的子路径
	 */
	protected String logPath = "log";
	
	/**
	 * @return 日志的路径
	 */
	public String getLogPath() {
		return logPath;
	}
	
	/**
	 * @param 日志的路径
	 */
	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}
	
	
	/**
	 * 应用程序需要的缓存路径
	 */
	protected String cachePath = "cache";
	
	/**
	 * @return 应用程序需要的缓存路径
	 */
	public String getCachePath() {
		return cachePath;
	}

	/**
	 * @param 应用程序需要的缓存路径
	 */
	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}


	/**
	 * 应用程序需要处理的媒体的根路径
	 */
	protected String mediaPath = "media";

	/**
	 * @return 应用程序需要处理的媒体的路径
	 */
	public String getMediaPath() {
		return mediaPath;
	}

	/**
	 * @param 应用程序需要处理的媒体的路径
	 */
	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	/**
	 * 标记是否需要将默认的网络地址存储加密
	 */
	protected boolean userSSL = false;

	/**
	 * @return 指定是否需要将默认的网络地址存储加密
	 */
	public boolean isUserSSL() {
		return userSSL;
	}

	/**
	 * @param 指定是否需要将默认的网络地址存储加密
	 */
	public void setUserSSL(boolean userSSL) {
		this.userSSL = userSSL;
	}

	/**
	 * 标记是否为调试阶段
	 */
	protected boolean allowDebug = true;
	
	/**
	 * @return 指定是否为调试阶段
	 */
	public boolean isAllowDebug() {
		return allowDebug;
	}

	/**
	 * @param 指定是否为调试阶段
	 */
	public void setAllowDebug(boolean allowDebug) {
		this.allowDebug = allowDebug;
	}

	/**
	 * 加载配置信息
	 * 
	 * @throws PropertiesException
	 *             属性异常
	 * @param context
	 *            上下文对象
	 */
	public void loadProperties(Context context) throws PropertiesException {
		// A null Context is rejected here, before any resource lookup takes place.
		if (context == null) {
			throw new PropertiesException("context为空,不能读取配置文件") ;
		}
		parseProperties(context);
	}

	/**
	 * Looks up a string resource id by name within packageName; loadDefaultProperties treats any
	 * id that is not above zero as absent.
	 */
	protected int getStringId(Resources resources, String packageName,
			String strId) {
		return ResourceUtils.getIdentifier(resources, packageName,
				"string", strId);
	}

	/**
	 * @param context
	 *            上下文对象,用户通过Resource读取配置文件
	 */
	protected void parseProperties(Context context) throws PropertiesException {
		this.loadDefaultProperties(context);
	}
	
	
	/**
	 * @param context
	 *            上下文对象,用户通过Resource读取配置文件
	 */
	protected void loadDefaultProperties(Context context) throws PropertiesException {
		// Any failure in here, including a runtime one from Resources, is rethrown as
		// PropertiesException by the catch below.
		try {
			int id = 0;
			Resources resources = context.getResources();
			String packageName = context.getPackageName();
			
			// Each key is optional: when its id is not positive, the field keeps its default, so
			// logPath stays "log" and cachePath stays "cache".
			id = this.getStringId(resources, packageName, "APP_SERVICE_URL");
			if (id > 0) {
				this.setRemoteUrl(resources.getString(id));
			}
			
			id = this.getStringId(resources, packageName, "APP_APPDATAROOT");
			if (id > 0) {
				this.setAppRootPath(resources.getString(id));
			}

			id = this.getStringId(resources, packageName, "APP_LOGROOTPATH");
			if (id > 0) {
				this.setLogPath(resources.getString(id));
			}

			id = this.getStringId(resources, packageName, "APP_CACHEPATH");
			if (id > 0) {
				this.setCachePath(resources.getString(id));
			}

			id = this.getStringId(resources, packageName, "APP_MEDIAPATH");
			if (id > 0) {
				this.setMediaPath(resources.getString(id));
			}

			// Boolean.parseBoolean gives true only for "true", ignoring case; any other text, such
			// as "1" or "yes", gives false and turns the flag off.
			id = this.getStringId(resources, packageName, "APP_IS_CREATE_SHORTCUT");
			if (id > 0) {
				this.setCreateShortCut(Boolean.parseBoolean(resources.getString(id)));
			}

			id = this.getStringId(resources, packageName, "APP_IS_SSL");
			if (id > 0) {
				this.setUserSSL(Boolean.parseBoolean(resources.getString(id)));
			}

			id = this.getStringId(resources, packageName, "APP_IS_DEBUG");
			if (id > 0) {
				this.setAllowDebug(Boolean.parseBoolean(resources.getString(id)));
			}				


		} catch (Exception ex) {
			throw new PropertiesException("读取配置信息失败", ex);
		}
	}
	

	/**
	 * Follows the same pattern as AppGlobal.create: the no-argument constructor first, then the
	 * ReflectUtils fallback on any exception. The finally block then loads properties into
	 * whatever object was built, so a loading failure surfaces as PropertiesException from this
	 * call.
	 */
	public static <T> T create(Class<T> clazz, Context context)
			throws BaseException {
		T obj = null;
		try {
			obj = clazz.newInstance();
			if( obj==null ){
				return obj ;
			}
		} catch (Exception ex) {
			obj = ReflectUtils.createObjectByDefaultConstructors(clazz);
			if( obj==null ){
				return obj ;
			}
		} finally {
			// The cast expects clazz to be AppProperties or a subclass; any other type fails here
			// with ClassCastException.
			if (obj != null) {
				((AppProperties) obj).loadProperties(context);
			}
		}
		return obj;
	}

}
