/*
 * String helpers for showing times: reformatting a server timestamp, labelling a minute count, and
 * formatting milliseconds. A new formatter is built on each call, using the default locale and
 * time zone.
 */
package com.solvavo.rec.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	/** "yyyy-MM-dd HH:mm:ss" 转为 "MM月dd日 HH:mm"，无法解析时原样返回 */
	public static String getMonthDayHourMini(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/** 分钟数显示，如 "90分钟" */
	public static String getMiniShow(int minutes) {
		// No range check, so 0 shows as "0分钟".
		return minutes + "分钟";
	}

	/** yyyy-MM-dd HH:mm */
	public static String getFullDateHourMini(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
