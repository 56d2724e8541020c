/*
 * Formats a millisecond time with any SimpleDateFormat pattern, in the default locale and time
 * zone.
 */
package com.solvavo.rec.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {
	public static String formatTime(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
