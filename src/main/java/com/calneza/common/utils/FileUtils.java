/*
 * Resolves and manages file paths for an Android app. It uses external storage when that is
 * mounted and otherwise an internal data root. getAbsolutePathFileDir joins a relative directory
 * onto that root, records in a static flag which root it used, can create the directory and, on
 * the internal root, runs a chmod command. combine and getAppDataRoot build paths under the
 * configured app data directory through it. Other methods copy, move and delete files, create
 * directories and build timestamped file names. Every method except setFileRoot and
 * isExternalStorage is static synchronized, so those calls run one at a time on the class lock.
 */
package com.calneza.common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtils {
	/**
	 * Read once when the class loads.
	 */
	protected static final String SD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 * Set only by getAbsolutePathFileDir(String, boolean) and read by isExternalStorage; it stays
	 * false until the first path is resolved.
	 */
	static boolean checkExternalStorage ;
	
	/**
	 * Internal root used when external storage is not mounted; setFileRoot replaces it.
	 */
	protected static String DATA_ROOT = Environment.getDataDirectory()
			.getAbsolutePath();
	
	/**
	 * Shared formatter. It is used only inside synchronized getFileName, which keeps concurrent
	 * callers off this formatter, since SimpleDateFormat is not thread-safe.
	 */
	protected static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	 * Directory relative to the chosen root. An empty value means the root itself, which
	 * isNullAppDataRoot tests.
	 */
	protected static String appDataRoot = "";
	
	public static void setFileRoot(Context context){
		DATA_ROOT = context.getDir("", Context.MODE_PRIVATE).getAbsolutePath();
	}
	
	public static final synchronized boolean checkExternalStorage() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only external storage selects the internal root.
		if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	public static final synchronized String getAbsolutePathFileDir(String fileDir){
		return getAbsolutePathFileDir(fileDir, false);
	}
	
	public static boolean isExternalStorage(){
		return checkExternalStorage;
	}
	
	/**
	 * 获得文件或者目录的绝对路径，如果文件或者文件夹不存在选择是否创建
	 * @param fileDir 文件路径
	 * @param ifNoCreate 选择是否创建：true 创建；false 不创建
	 * @return
	 */
	public static final synchronized String getAbsolutePathFileDir(String fileDir,boolean ifNoCreate) {
		// The flag is refreshed on each call, so isExternalStorage reports the root chosen by the
		// most recent resolution.
		checkExternalStorage = checkExternalStorage();
		File f = 
				new File(
						
						new StringBuilder(String.valueOf(checkExternalStorage ? SD_ROOT : DATA_ROOT)).append(
								File.separator).append(
										fileDir
										).toString());
		// The directory is created only when the caller asks for it; otherwise a missing path is
		// still returned.
		if(ifNoCreate && !f.exists()){
			f.mkdirs();
		}
		String realPath = f.getAbsolutePath();
		if(!checkExternalStorage){
			String str = String.format("chmod %s 777 && busybox chmod %s 777", realPath,realPath);
			try {
				Runtime.getRuntime().exec(str);
			} catch (IOException e) {
				 Log.e("readfile", e.getMessage());
			}
		}
		return realPath;
	}
	
	public static final synchronized String getPathFileDir(String fileDir,boolean ifNoCreate) {
		// A relative fileDir resolves against the process working directory.
		File f = new File(fileDir);
		if(ifNoCreate && !f.exists()){
			f.mkdirs();
		}
		String realPath = f.getAbsolutePath();
		return realPath;
	}
	
	public static final synchronized String getPathFileDir(String fileDir) {
		return getPathFileDir(fileDir,false);
	}
	
	public static final synchronized String getFileName(String prefix,String suffix){
		return getFileName(prefix,suffix,simpleDateFormat);
	}
	
	public static final synchronized String getFileName(String prefix,String suffix,SimpleDateFormat dateformat){
		// Example: prefix "log", suffix ".log" gives "log", then a 14-digit yyyyMMddHHmmss stamp,
		// then ".log". A null prefix or suffix becomes the text "null". Two calls in the same
		// second give the same name.
		return new StringBuilder(String.valueOf(prefix))
				.append(dateformat.format(new Date())).append(suffix).toString();
	}
	
	public static final synchronized String getFileName(String prefix,String suffix,String dateformat){
		// Built with the default locale rather than DateUtils' locale.
		SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
		return getFileName(prefix,suffix,sdf);
	}

	public static final synchronized String getAppDataRoot() {
		// Creates the directory on each call if it is missing.
		return getAbsolutePathFileDir(appDataRoot,true);
	}

	public static final synchronized void setAppDataRoot(String dataRoot) {
		FileUtils.appDataRoot = dataRoot;
	}
	
	public static final synchronized boolean isNullAppDataRoot(){
		return "".equalsIgnoreCase(appDataRoot);
	}
	
	/**
	 * 文件、文件夹分隔符
	 * @return
	 */
	public static final synchronized String Separator(){
		return File.separator;
	}

	public static final synchronized String combine(String path) {
		// A null path gives the app data root followed by a trailing separator.
		path = path == null ? "" : path;
		
		return new StringBuilder(getAppDataRoot()).append(Separator()).append(path).toString();
	}
	
	public static final synchronized String combine(String path1,String path2) {
		path1 = path1 == null ? "" : path1;
		path2 = path2 == null ? "" : path2;
		
		// Separators are not merged, so "a/" and "b" give "a//b".
		return new StringBuilder(path1).append(Separator()).append(path2).toString();
	}

	public static final synchronized boolean exists(String file){
		try{
			File f = new File(file);
			return f.exists();
		}catch(Exception e){
			return false;
		}
	}
	/**
	 *
	 * 判断是否为目录
	 */
	public static final synchronized boolean isDirectory(String path){
		boolean bz = false;
		try{
			File dir = new File(path);
			bz =  (dir.exists() && dir.isDirectory());
		}catch(Exception e){}
		return bz;
	}
	/**
	 * 
	 * 新建目录，若路径为文件则先删除
	 * 
	 */
	public static final synchronized void convertDirectory(String path){
		try{
			File dir = new File(path);
			if(!dir.exists()){
				dir.mkdirs();
			}else if(!dir.isDirectory()){
				deleteFile(dir);
				dir.mkdirs();
			}
		}catch(Exception e){
			LoggerUtils.Console("convertDirectory", e.getMessage());
		}
		
	}
	/**
	 * 删除文件或者文件夹
	 * @param file
	 */
	public static final synchronized void deleteFile(String file){
		deleteFile(new File(file));
	}
	/**
	 * 删除文件或者文件夹
	 * @param file
	 */
	public static final synchronized void deleteFile(File file){
		if(file.exists()){
            if(file.isFile()){
            	file.delete();
            }else if(file.isDirectory()){
            	// Children are deleted first, because File.delete fails on a directory that is not
            	// empty.
            	File[] files = file.listFiles();
                for(int i=0;i<files.length;i++){
                	deleteFile(files[i]);
                }
            }
            // For a file that the branch above already removed, this second delete just returns
            // false.
            file.delete();
        }
	}
	/**
	 * 移动文件
	 * @param fromFile
	 * @param toFile
	 */
	public static final synchronized boolean moveFile(String fromFile,String toFile){
		return moveFile(new File(fromFile),new File(toFile));
	}
	
	/**
	 * 移动文件
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static final synchronized boolean moveFile(File fromFile,File toFile){
		boolean result = false;
		// The source is deleted only after the copy reports success; a failed copy leaves both
		// files as they were.
		if(copyFile(fromFile, toFile,false)){
			fromFile.delete();
			result = true;
		}
		return result;
	}
	
	/**
	 * 复制文件
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static final synchronized boolean copyFile(String fromFile,String toFile){
		return copyFile(new File(fromFile),new File(toFile));
	}
	
	public static final synchronized boolean copyFile(File fromFile,File toFile){
		return copyFile(fromFile, toFile,true);
	}
	
	/**
	 * 复制文件
	 * @param fileFrom 来源文件
	 * @param fileTo 到文件
	 * @param rewrite 是否覆盖写
	 * @return 
	 */
	public static final synchronized boolean copyFile(File fileFrom,File fileTo,boolean rewrite){
		boolean result = false;
		// A missing source, a directory or an unreadable source returns false before anything is
		// created.
		if(!fileFrom.exists() || !fileFrom.isFile() || !fileFrom.canRead()){
			 return result;
		}
		
		// getAbsoluteFile ensures a bare file name still has a non-null parent.
		if (!fileTo.getAbsoluteFile().getParentFile().exists()){
			fileTo.getAbsoluteFile().getParentFile().mkdirs();
		}
		// FileOutputStream without append truncates the target anyway, so rewrite only controls
		// the delete done beforehand.
		if(fileTo.exists() && rewrite){
			fileTo.delete();
		}
		
		try(FileInputStream fosfrom = new FileInputStream(fileFrom);
			FileOutputStream fosto = new FileOutputStream(fileTo)){
			byte[] bt = new byte[1024];
			int c;
			// read returns -1 at end of stream, and that ends the loop; each pass writes only the
			// c bytes actually read.
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c); //把缓冲区内容写到文件
			}
			
			fosfrom.close();
			fosto.close();
			// Reached only after every byte has been written; any exception leaves false.
			result = true;
		}catch(Exception ex){
		    Log.e("readfile", ex.getMessage());
		}
		return result;
	}
	
}
