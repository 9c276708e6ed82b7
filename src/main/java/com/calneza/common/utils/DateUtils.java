/*
 * Formats and parses date-time text using a shared locale, and shifts the current time by a shared
 * millisecond offset. The current-time methods add the offset set by setExcursion before they
 * format. stringToDate chooses a dash or slash pattern from the enum and from whether the text is
 * longer than ten characters. formatDate parses text, then getTime formats the millisecond value
 * in the fixed 24-hour layout, cuts it into fields and passes them to getDate. getDate returns a
 * relative label such as 今天, 昨天, x分钟前 or month and day. The locale and the offset are static, so
 * every caller shares them.
 */
package com.calneza.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils{
	public static enum DATE_SPLIT_ENUM {DATE_SPLIT_LINE, DATE_SPLIT_SLASH};
	/**
	 * Milliseconds added to the system clock by the no-argument getDate, so it shifts
	 * getCurrcentDate and getCurrcentTime; zero leaves the clock unchanged.
	 */
	protected static long excursion = 0;
	/**
	 * Every SimpleDateFormat and Calendar built in this class is created with this locale.
	 */
	protected static Locale currLocale = Locale.CHINA;
	
	/**
	 * A new formatter is built on each call because SimpleDateFormat is not thread-safe. With is24
	 * true the layout is "yyyy-MM-dd HH:mm:ss", and getDate and getTime cut fields from it by
	 * fixed positions: year 0–4, month 5–7, day 8–10, hour 11–13, minute 14–16.
	 */
	private static SimpleDateFormat getDefaultDateformat(boolean is24){
		return new SimpleDateFormat(String.format("yyyy-MM-dd %s:mm:ss", is24 ? "HH" : "hh"),getCurrLocale());
	}
	
	public DateUtils(){
		super();
	}
	
	/**
	 * 获取当前时间（加上时间偏移量）
	 * @return
	 */
	protected static Date getDate(){
		long milliseconds  = System.currentTimeMillis();
		if(excursion !=0l){
			milliseconds += excursion;
		}
		return new Date(milliseconds);
	}
	
	/**
	 * Takes any SimpleDateFormat pattern; an invalid pattern makes the constructor throw
	 * IllegalArgumentException.
	 */
	public static final String getCurrcentDate(String format){
		return new SimpleDateFormat(format,getCurrLocale()).format(getDate());
	}
	
	public static final String getCurrcentTime(boolean isX24){
		return getDefaultDateformat(isX24).format(getDate());
	}
	
	public static final String getCurrcentTime(){
		return getCurrcentTime(true);
	}

	/**
	 * 将字符串解析为日期，解析失败返回null
	 * @param sDate
	 * @param split
	 * @return
	 */
	public static Date stringToDate(String sDate,DATE_SPLIT_ENUM split){
		// Text of ten characters or fewer, such as a bare yyyy-MM-dd, selects the date-only
		// pattern. A null sDate throws NullPointerException here, and a null split throws one at
		// the switch.
		boolean showTime = sDate.length()>10;
		Date time = new Date();
		SimpleDateFormat sd = null;
		switch(split){
			case DATE_SPLIT_LINE:
				sd = new SimpleDateFormat(showTime?"yyyy-MM-dd HH:mm:ss":"yyyy-MM-dd",getCurrLocale());
				break;
			case DATE_SPLIT_SLASH:
				sd = new SimpleDateFormat(showTime?"yyyy/MM/dd HH:mm:ss":"yyyy/MM/dd",getCurrLocale());
				break;
		}
		
		// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
		// over instead of failing; only a ParseException produces null.
		try {
			time = sd.parse(sDate);
		} catch (ParseException e) {
			time = null;
		}
		return time;
	}
	
	/**
	 * 格式化日期
	 * 显示要求：
	 * 	1.包含时间则在显示时间
	 * 	2.如果当天显示：刚刚，x分钟前，x小时前，显示时间+昨天|前天
	 *  3.其他天数：x月x日
	 * @param sDate 时间字符串
	 * @param split 分割线
	 * @return 根据上面的情况返回字符串
	 */
	public static String formatDate(String sDate,DATE_SPLIT_ENUM split){
		// Text that does not parse gives null, as getTime does on a failure.
		Date date = DateUtils.stringToDate(sDate,split);
		return date == null ? null : DateUtils.getTime(date.getTime());
	}
	/**
	 * @param year 年
	 * @param month xx月
	 * @param day 天
	 * @param hour 小时
	 * @param minute 分钟
	 * @param time 显示的时间
	 * @return
	 */
	protected static String getDate(String year,String month,String day ,String hour,String minute,String time){
		Date d = new Date();
		SimpleDateFormat df = getDefaultDateformat(true);
		String str = df.format(d);
		LoggerUtils.Console("getDate:current", str);
		// These positions depend on the 24-hour layout of getDefaultDateformat(true).
		String nowmonth = str.substring(5,7);
		String nowday = str.substring(8,10);
		String nowhour = str.substring(11,13);
		String nowminute = str.substring(14,16);
		// A time of "00:00" is treated as no time, so a date-only value shows just the day label,
		// e.g. "昨天 ".
		if(time==null || time.equalsIgnoreCase("00:00"))
			 time = "";
		// The whole calendar days between the date and today are counted, noon to noon. 0, 1 or 2
		// gives 今天, 昨天 or 前天; any other gives month and day, e.g. month "03", day "07" gives
		// "3月7日 ".
		Calendar then = Calendar.getInstance(getCurrLocale());
		// Calendar months are zero-based, hence the "- 1". Both calendars keep the milliseconds
		// from getInstance, and Math.round absorbs that small gap as well as a 23- or 25-hour day.
		then.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 12, 0, 0);
		Calendar today = Calendar.getInstance(getCurrLocale());
		today.set(Integer.parseInt(str.substring(0,4)), Integer.parseInt(nowmonth) - 1, Integer.parseInt(nowday), 12, 0, 0);
		// Example: a two-day gap is 172800000 ms / 86400000 = 2.0, which rounds to 2 and gives 前天.
		// A future date gives a negative count and falls to the default branch.
		int temp = Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / 86400000f);
		String result = "";
		switch (temp) {
		case 0:
			result = "今天 "+time;
			break;
		case 1:
			result = "昨天 "+time;
			break;
		case 2:
			result = "前天 "+time;
			break;
		default:
			nowmonth = String.valueOf(Integer.parseInt(month))+"月";
			nowday = String.valueOf(Integer.parseInt(day))+"日";
			result = nowmonth+nowday+" "+time;
			break;
		}
		//如果是当天处理
		if(temp ==0 && hour != null && minute !=null && !(hour+minute).replace("0","").equalsIgnoreCase("")){
			LoggerUtils.Console("getDate:nowhour", nowhour);
			LoggerUtils.Console("getDate:hour", hour);
			// Example: now 15:20, value 12:10 gives 3 and "3小时前". Now 14:25, value 14:10 gives an
			// hour difference of 0, then a minute difference of 15 and "15分钟前". A minute
			// difference below 1 gives 刚刚.
			temp = Integer.parseInt(nowhour)-Integer.parseInt(hour);
			if(temp<1){
				LoggerUtils.Console("getDate:nowminute", nowminute);
				LoggerUtils.Console("getDate:minute", minute);
				temp = Integer.parseInt(nowminute)-Integer.parseInt(minute);
				if(temp<1){
					result = "刚刚";
				}else{
					result = String.format("%d分钟前", temp);
				}
			}else{
				result = String.format("%d小时前", temp);
			}
		 
		}
		
		return result;
	}
	
	/**
	 * timestamp is in milliseconds since the epoch; Timestamp extends Date, so the formatter
	 * accepts it directly.
	 */
	public static String getTime(long timestamp){
		String result = null;
		try {
			SimpleDateFormat df = getDefaultDateformat(true);
			Timestamp tp = new Timestamp(timestamp);
			result = df.format(tp);
			String year = result.substring(0,4);
			String month = result.substring(5,7);
			String day = result.substring(8,10);
			String time = result.substring(11, 16);
			String hour = result.substring(11, 13);
			String minute = result.substring(14, 16);
			result = getDate(year,month,day,hour,minute,time);
		} catch (Exception e) {
			LoggerUtils.getInstance().DEBUG("getTime", e);
		}
		return result;
	}
	
	/**
	 * timestamp is read as seconds since the epoch.
	 */
	public static String getSimpleTime(int timestamp){
	    String result = null;
        try {
            SimpleDateFormat df = getDefaultDateformat(true);
            // The 1000L makes the multiplication long; int arithmetic would overflow for any value
            // above about 2147483 seconds.
            Timestamp tp = new Timestamp(timestamp * 1000L);
            result = df.format(tp);
        } catch (Exception e) {
                LoggerUtils.getInstance().DEBUG("getSimpleTime", e);
        }
        return result;
	}
	
	/**
	 * A null date gives "" rather than null. A formatting failure is logged, and the method then
	 * returns null.
	 */
	public static String showDateTime(Date date, String format){
		if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, getCurrLocale());
        String result = null;
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            LoggerUtils.getInstance().DEBUG("getSimpleTime", e);
        }
        return result;
	}
	
	public static String showDateTime(Date date){
		return showDateTime(date, "yyyy-MM-dd HH:mm");
	}

	public static Locale getCurrLocale() {
		return currLocale;
	}

	/**
	 * Applies to every later call in the process, since the field is static.
	 */
	public static void setCurrLocale(Locale currLocale) {
		DateUtils.currLocale = currLocale;
	}

	/**
	 * The value is in milliseconds; a positive value moves the reported current time forward.
	 */
	public static void setExcursion(long excursion) {
		DateUtils.excursion = excursion;
	}
}
