package com.galladex.eman.mygreedao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static String formatNow() {
		// hh is the 12-hour clock with no AM/PM marker, so 14:05 and 02:05 give the same text. A
		// new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String today = formatter.format(curDate);
		return today;
	}
}
