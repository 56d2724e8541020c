/*
 * Formats a millisecond time as date and time to the second, in the default locale and time zone.
 */
package com.solvavo.rec.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	/** yyyy-MM-dd HH:mm:ss */
	public static String dateFormat2(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
