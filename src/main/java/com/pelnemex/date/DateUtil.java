/*
 * Formats millisecond timestamps, and today's date as year-month-day, with SimpleDateFormat in the
 * default locale and time zone.
 */
package com.pelnemex.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	public static String formatTimestamp(long timestamp){
		return formatTimestamp(timestamp,null);
	}

	public static String formatTimestamp(long timestamp, String format) {
		// A null format means year/month/day with 24-hour time.
		String pattern = null != format ? format : "yyyy/MM/dd HH:mm:ss";
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
	}


	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}
}
