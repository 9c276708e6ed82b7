/*
 * Asks the launcher to add a home-screen shortcut by broadcasting an INSTALL_SHORTCUT intent, and
 * checks for one by querying the launcher's favorites provider for a row with a matching title.
 * The int overloads turn a string resource into the label and pass it on to the String version.
 * Both paths choose between two variants depending on whether SDK_INT is below 8.
 */
package com.calneza.common.utils.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.calneza.common.utils.StringUtils;

/**
 * 通过启动器广播生成快捷方式，并查询启动器数据检测快捷方式是否存在
 */
public class ShortcutUtils {
	
	/**
	 * 创建快捷方式
	 * @param target 目标class
	 * @param appNameId 应用名称 id
	 * @param launcher 快捷方式图标 id
	 */
	public static void createShortcut(Context context,Class<?> target,int appNameId,int launcher) { 
		// With no bitmap, activity name or bundle, the icon comes from the launcher resource id
		// and no params extra is added.
		createShortcut(context,target,context.getString(appNameId),launcher,null,null,null);
	}
	public static void createShortcut(Context context,Class<?> target,int appNameId,int launcher,BitmapDrawable launcherBitmap,String activityName,Bundle param) { 
		createShortcut(context,target,context.getString(appNameId),launcher,launcherBitmap,activityName,param);
	}
	
	public static void createShortcut(Context context,Class<?> target,String appName,int launcher,BitmapDrawable launcherBitmap,String activityName,Bundle param) { 
		Intent actionIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT"); 
		actionIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName); 
		// False asks the launcher not to add a second shortcut with the same name.
		actionIntent.putExtra(EXTRA_SHORTCUT_DUPLICATE, false);

		// Below API 8 the target is a package-qualified component: package a.b with activityName
		// ui.Main gives component a.b.ui.Main. From API 8 on, the target class is set directly.
		if(getSystemVersion() < 8) {
			String packageName = context.getApplicationContext().getPackageName();

			// On this branch, a null or empty activityName requires context to be an Activity,
			// whose local class name is used instead.
			activityName = StringUtils.isNullorEmptyString(activityName) ? ((Activity) context).getLocalClassName() : activityName;

			ComponentName comp = new ComponentName(packageName, String.format("%s.%s",packageName,activityName));
			actionIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					new Intent(Intent.ACTION_MAIN).setComponent(comp));
		} else {
            Intent sIntent = new Intent(Intent.ACTION_MAIN);
            sIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            sIntent.setClass(context, target);
			actionIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,sIntent);
		}
        // A supplied bitmap takes precedence, and the resource id is sent as the icon only when no
        // bitmap is given.
        if(launcherBitmap != null) {
            actionIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON,launcherBitmap.getBitmap());
        }else {
            //使用图标资源
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context,launcher);
            actionIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        }
        if(param != null) {
            // The bundle goes on the broadcast intent, not on the launch intent.
            actionIntent.putExtra("params", param);
        }
		context.sendBroadcast(actionIntent); 
	} 

	static final String EXTRA_SHORTCUT_DUPLICATE = "duplicate";
	
	/**
	 * 是否具有快捷方式
	 * @param appNameId 应用名 资源ID
	 */
	public static boolean hasShortcut(Context context,int appNameId) {
		return ShortcutUtils.hasShortcut(context,context.getString(appNameId));
	}
	
	/**
	 * 是否具有快捷方式
	 * @param appName 应用名
	 */
	public static boolean hasShortcut(Context context,String appName) {
		boolean result = false; 
		ContentResolver cr = context.getContentResolver(); 
		// Below API 8 the older provider authority is queried instead.
		String AUTHORITY = "com.android.launcher2.settings"; 

		if(getSystemVersion() < 8) {
			AUTHORITY = "com.android.launcher.settings";
		} 
		Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true"); 
		Cursor c = cr.query(CONTENT_URI, null,"title=?", new String[] {appName}, null); 
		// Any row whose title equals appName counts as present, and a null cursor leaves the
		// result false.
		if (c != null && c.getCount() > 0) { 
		   result = true; 
		   c.close();
		   c = null; 
		} else if (c != null && !c.isClosed()) { 
		   c.close();	 
		   c = null; 
		}
		return result; 
	} 
	
	private static int getSystemVersion(){
		return Build.VERSION.SDK_INT;
	}
}
