package com.calneza.common.utils.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.calneza.common.utils.FileUtils;
import com.calneza.common.utils.LoggerUtils;
import com.calneza.common.utils.StringUtils;

import java.io.File;
import java.util.List;

public final class ApkUtils {

	/**
	 * A null or empty packageName means this app's own package. Returns null when the package is
	 * not installed.
	 */
	public static PackageInfo getPackageInfo(final Context context,String packageName) {
		PackageInfo pi = null;
		try {
			pi = StringUtils.isNullorEmptyString(packageName) ?
					context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(),0) :
					context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return pi;
	}
	
	public static boolean checkAppExist(final Context context,String packageName) {
		return getPackageInfo(context,packageName) != null;
	}
	
	public static void installApk(final Context context, final String apkfile) {
		installApk(context,apkfile, 0);
	}
	
	/**
	 * Only a positive requestCode with an Activity context uses startActivityForResult. A missing
	 * file and any thrown exception are both only logged.
	 */
	public static void installApk(final Context context, final String apkfile, final int requestCode) {
		try {
			if(FileUtils.exists(apkfile)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Before API 24 the file URI is built straight from the given path; from API 24 a
				// file URI may not leave the app, so the manifest's FileProvider serves the file.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkfile)), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				} else {
					intent.setDataAndType(Uri.parse("file://" + apkfile), "application/vnd.android.package-archive");
				}
	            
	            if (requestCode > 0 && context instanceof Activity) {
	            	((Activity)context).startActivityForResult(intent, requestCode);                	
	            } else {
	            	if (!(context instanceof Activity))
	            		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	context.startActivity(intent);
	            }
			} else {
				LoggerUtils.Console("installApk", "安装文件未找到");
			}
		} catch (Exception e) {
			LoggerUtils.Console("installApk", "安装文件未找到");
		}

	}
    public static boolean isApplicationBroughtToBackground(final Context context) {
            return isApplicationBroughtToBackground(context, null);
    }
			
    /**
     * True only when the foreground task's top activity belongs to a package other than packageName,
     * which defaults to this app. getRunningTasks(1) asks for just that task; a null or empty list
     * gives false.
     */
    public static boolean isApplicationBroughtToBackground(final Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		if(StringUtils.isNullorEmptyString(packageName)) {
			packageName = context.getPackageName();
		}
		// From API 21 getRunningTasks lists only this app's own tasks, so a process that can be
		// seen answers by its importance.
		List<ActivityManager.RunningAppProcessInfo> processes =
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? am.getRunningAppProcesses() : null;
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(packageName))
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        
        return false;
    }
}
