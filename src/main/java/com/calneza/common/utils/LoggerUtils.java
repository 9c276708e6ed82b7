/*
 * Writes messages to the Android log or standard output and appends error entries to size-limited
 * files. A single static instance is created lazily by getInstance or replaced by
 * getInstance(Class), which also records a default target. Each getInstance call runs initLogFile
 * to fill in the log directory and the current file name. Error both prints and appends an entry;
 * DEBUG only prints and, when the debug flag is on, dumps the stack trace; LOG does both. The flag
 * gates console output but not file writes.
 */
package com.calneza.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LoggerUtils {
	/**
	 * Set only by getInstance(Class); otherwise the overloads that take no target pass null.
	 */
	protected String target;
	/**
	 * An empty name makes writeLog2File return without writing; initLogFile fills it in.
	 */
	private String currentLogFileName = "";

	private static boolean isDugger = true;

	/**
	 * When empty, initLogFile computes a "log" directory under FileUtils' app data root and
	 * creates it. A path set before the first getInstance call is kept.
	 */
	private static String logRootPath = "";
	
	/**
	 * 1024*1024*5 = 5242880 bytes, the size at which a new file name is chosen.
	 */
	private final long MaxSize = 1024*1024*5;
	/**
	 * The fields are class, function, time and message, followed by a separator line; %n gives the
	 * platform line separator.
	 */
	private final String logFormat = "类[%s]函数[%s]于[%s]发送错误:%n%s%n-----------------------------------------------------------%n";
	
	public enum PrintEnum{
		PRINT,
		DEBUG,
		WORN,
		VERBOSE,
		INFO,
		ERROR;
	}
	

	public static void setDugger(boolean isDugger) {
		LoggerUtils.isDugger = isDugger;
	}

	public static String getLogRootPath() {
		return logRootPath;
	}

	public static void setLogRootPath(String logRootPath) {
		LoggerUtils.logRootPath = logRootPath;
	}

	private LoggerUtils(){
	}
	
	private String getLogFileName(){
		return FileUtils.getFileName("log", ".log");
	}
	
	private void initLogFile(){
		if(StringUtils.isNullorEmptyString(logRootPath))
			logRootPath = FileUtils.getPathFileDir(FileUtils.combine("log"),true);
		if(StringUtils.isNullorEmptyString(currentLogFileName))
			currentLogFileName = getLogFileName();
	}
	
	private static LoggerUtils Instance = null;
	
	
	public static LoggerUtils getInstance(){
		if(Instance == null){
			Instance = new LoggerUtils();
		}
		// Runs on each call; once both fields are set, it changes nothing.
		Instance.initLogFile();
		return Instance;
	}
	
	private  void writeLog2File(String target,String function,String Message) {
		if (StringUtils.isNullorEmptyString(currentLogFileName))
			return;
		FileWriter out = null;
		File fileInfo; 
		try {
			fileInfo= new File(logRootPath);
			if(!fileInfo.exists()){
				fileInfo.mkdirs();
			}
			fileInfo = new File(logRootPath,currentLogFileName);
			// Rotation only changes the name; the full file is kept.
			if(fileInfo.exists() && fileInfo.length() >= MaxSize)
				currentLogFileName = getLogFileName();
			
			fileInfo = new File(logRootPath,currentLogFileName);
			if(!fileInfo.exists()){
				fileInfo.createNewFile();
			}
			
			// The true argument appends instead of overwriting.
			out = new FileWriter(fileInfo,true);
			out.write(
					String.format(
							logFormat,
							target,function,DateUtils.getCurrcentTime(),Message)
					);
			out.flush();
			out.close();
			// Clearing the writer makes the finally block close it only when an exception came
			// before this point.
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	
	/**
	 *	设置错误日志 
	 * @param target
	 * @param function
	 * @param exception
	 */
	public  void LOG(String target,String function,Exception exception){
		DEBUG(target, function, exception); 
		 Error(target,function,exception.getMessage());
	}
	/**
	 * 
	 * @param target 对象
	 * @param function 实测函数
	 * @param message 消息
	 */
	public void Error(String target,String function,String message){
		// Any exception is swallowed, so a logging failure never reaches the caller.
		try {
			Console(target, message, PrintEnum.ERROR);
			writeLog2File(target, function, message);
		} catch (Exception e) {
		}
	}
	/**
	 * 调试错误
	 * @param function 发生问题的位置
	 * @param exception 异常
	 */
	public void DEBUG(String target,String function,Exception exception){
		// Prints only a fixed message; the exception's details appear only through
		// printStackTrace.
		Console(target,"发生错误");
		if (isDugger) {
			exception.printStackTrace();
		}
	}
	/**
	 * 
	 * @param target
	 * @param message
	 */
	public static void Console(String target,String message,PrintEnum printEnum){
		 
	   if (isDugger) {
			// PRINT goes to standard output, and each other constant maps to the matching Log
			// level. Every current constant has a case, so default is never reached.
			switch (printEnum) {
			case PRINT:
				System.out.printf("[%s]%s\n",target,message);
				break;
			case DEBUG:
				Log.d(target, message);
				break;
			case WORN:
				Log.w(target, message);
				break;
			case VERBOSE:
				Log.v(target, message);
				break;
			case INFO:
				Log.i(target, message);
				break;
			case ERROR:
				Log.e(target, message);
				break;
			default:
				
				break;
				
			}
			
		}
	   
	}
	/**
	 * 打印
	 * @param target
	 * @param message
	 */
	public static void Console(String target,String message){
		Console(target, message, PrintEnum.PRINT);
	}
	
	/**
	 * 获取实例化
	 * @param contextCls
	 * @return
	 */
	public static LoggerUtils getInstance(Class<?> contextCls){
		// Replaces the shared instance on each call. The new instance starts with an empty file
		// name, so initLogFile picks a fresh timestamped log file.
		Instance = new LoggerUtils();
		Instance.target = contextCls.getName();
		Instance.initLogFile();
		return Instance;
	}
	public void DEBUG( String function, Exception exception) {
		// Passes the stored target, which is null unless getInstance(Class) created this instance.
		DEBUG(target, function, exception);
	}
	public void Error(String function, String message) {
		Error(target, function, message);
	}
	public void LOG( String function, Exception exception) {
		LOG(target, function, exception);
		
	}


}
