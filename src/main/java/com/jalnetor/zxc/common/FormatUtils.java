/*
 * Static helpers that turn timestamps, numbers and strings into display text and back, and check
 * text for blankness, e-mail shape and image type. Every formatter is a static SimpleDateFormat or
 * DecimalFormat built once and shared by all callers. Parsers signal failure differently: most
 * return null, parseChineseDateTime falls back to the current time and parseIntSafe to 0. Month
 * and day fields use single pattern letters, so single-digit months and days print without a
 * leading zero.
 */
package com.jalnetor.zxc.common;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormatUtils {
	/**
	 * Accepts 1–256 local-part characters from letters, digits and + . _ % -, then @, a first
	 * domain label of 1–65 characters starting with a letter or digit, then one or more
	 * dot-prefixed labels, so a domain without a dot fails.
	 */
	private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-M-d");
	private static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-M-d HH:mm");
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年M月d日");
	private static final SimpleDateFormat CHINESE_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年M月d日 HH:mm");
	private static final SimpleDateFormat CHINESE_YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy年M月");
	private static final SimpleDateFormat CHINESE_MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("M月d日 HH:mm");

	/**
	 * At most two fraction digits, trailing zeros dropped and no grouping: 3.456 prints as "3.46"
	 * and 2.0 as "2".
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("##.##");
	/**
	 * Grouped by thousands with no fraction: 1234567.0 prints as "1,234,567".
	 */
	private static final DecimalFormat INTEGER_FORMAT = new DecimalFormat(",###");
	private static final DecimalFormat THOUSANDS_DECIMAL_FORMAT = new DecimalFormat(",###.##");
	private static final DecimalFormat THOUSANDS_ONE_DECIMAL_FORMAT = new DecimalFormat(",###.#");
	
	/**忽略大小写查找key在数组中的位置，找不到时返回0*/
	public static int indexOfIgnoreCase(String[] array, String key) {
		// The first case-insensitive match wins; a null element in the array throws
		// NullPointerException.
		int index = 0;
		for(int i=0; i<array.length; i++)
		{
			if(array[i].equalsIgnoreCase(key) ){
				index = i;
				break;
			}
		}
		return index;
	}
	
	public static String now() {
		return SHORT_DATE_TIME_FORMAT.format(new Date());
	}

	public static Date parseDateTime(String dateText) {
		try {
			return DATE_TIME_FORMAT.parse(dateText);
		} catch (ParseException e) {
			return null;
		}
	}
	
	public static String formatDecimal(double number) {
		// Double.toString writes a '.' for every finite value (2.0 gives "2.0"), so finite numbers
		// go through DECIMAL_FORMAT and only NaN and infinities come back as plain toString text.
		String numStr = Double.toString(number);
		if(!numStr.contains("."))
			return numStr;
		else
			return DECIMAL_FORMAT.format(number);
	}
	
	public static String formatDecimal(Double number) {
		if(number == null)
			return "";
		else
			return DECIMAL_FORMAT.format(number);
	}
	
	public static String toStringOrEmpty(Integer number) {
		if(number == null)	return "";
		else return number.toString();
	}
	
	public static String firstLine(String text)
	{
		// A newline at index 0, or no newline at all, returns the whole text; "ab\ncd" gives "ab".
		int lineEndIndex = text.indexOf("\n");
		if(lineEndIndex == 0 || lineEndIndex == -1)
			return text;
		else
			return text.substring(0, lineEndIndex);
	}
	
	public static String formatDateTime(Long timestamp) {
		// A null timestamp means the current time.
		if(timestamp == null)	timestamp = System.currentTimeMillis();
		return DATE_TIME_FORMAT.format(new Date(timestamp));
	}
	
	public static String formatChineseDate(Long timestamp) {
		return CHINESE_DATE_FORMAT.format(new Date(timestamp));
	}
	
	public static String formatDate(Long timestamp) {
		return DATE_FORMAT.format(new Date(timestamp));
	}
	
	public static Long parseDate(String date) {
		// On success the result is epoch milliseconds at local midnight of the parsed day.
		try {
			return DATE_FORMAT.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String formatShortDateTime(Long timestamp) {
		return SHORT_DATE_TIME_FORMAT.format(new Date(timestamp));
	}
	
	public static Date parseShortDateTime(String dateTime) {
		try {
			return SHORT_DATE_TIME_FORMAT.parse(dateTime);
		} catch (ParseException e) {
			return null;
		}
	}
	
	public static String formatTime(Long timestamp) {
		return TIME_FORMAT.format(new Date(timestamp));
	}

	public static boolean isEmail(String email) {
		if(email == null || email.trim().length() == 0)
			return false;
		
		Matcher m = EMAIL_PATTERN.matcher(email);
		return m.matches();
	}
	
	public static int parseIntSafe(String value)
	{
		// Any failure, including null, non-numeric or out-of-int-range text, leaves the result at
		// 0.
		int number = 0;
		try {
			number = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return number;
	}
	
	public static boolean isBlank(String value)
	{
		if (value == null || "".equals(value))
			return true;
		
		// Only space, tab, CR and LF count as blank; any other character, other Unicode whitespace
		// included, makes the value non-blank.
		for(int i=0; i<value.length(); i++)
		{
			char c = value.charAt(i);
			if(c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				return false;
			}
		}
		return true;
	}

	public static boolean isImageFile(String fileType) {
		// A case-insensitive substring test, so "photo.png" and "image/gif" match, while "jpeg"
		// does not because it lacks "JPG" in a row.
		return !isBlank(fileType) && 
				(fileType.toUpperCase().contains("JPG") ||
				fileType.toUpperCase().contains("GIF") ||
				fileType.toUpperCase().contains("BMP") ||
				fileType.toUpperCase().contains("PNG"));
	}

	public static String formatThousands(double amount) {
		// As in formatDecimal(double), finite values always contain '.', so they take
		// THOUSANDS_DECIMAL_FORMAT: 1234.5 gives "1,234.5" and 1000.0 gives "1,000".
		String numStr = Double.toString(amount);
		if(!numStr.contains("."))
			return INTEGER_FORMAT.format(amount);
		else
			return THOUSANDS_DECIMAL_FORMAT.format(amount);
	}
	
	public static String formatThousandsOneDecimal(double amount) {
		String numStr = Double.toString(amount);
		if(!numStr.contains("."))
			return INTEGER_FORMAT.format(amount);
		else
			return THOUSANDS_ONE_DECIMAL_FORMAT.format(amount);
	}

	public static List<String> toList(String[] strings) {
		List<String> list = new ArrayList<String>();
		if(strings == null || strings.length <= 0)
			return list;
		
		for (int i = 0; i < strings.length; i++) {
			list.add(strings[i]);
		}
		return list;
	}
	
	/**yyyy年M月d日 HH:mm，解析失败时返回当前时间*/
	public static Calendar parseChineseDateTime(String dateTime) {
		Calendar cal = null;
		try {
			cal = Calendar.getInstance();
			Date date = CHINESE_DATE_TIME_FORMAT.parse(dateTime);
			if(date != null)
			{
				cal.setTime(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			cal = Calendar.getInstance();
		}
		return cal;
	}
	
	/**yyyy年M月*/
	public static String formatYearMonth(Long timestamp) {
		return CHINESE_YEAR_MONTH_FORMAT.format(new Date(timestamp));
	}
	
	/**yyyy年M月，解析失败时返回null*/
	public static Calendar parseYearMonth(String dateTime) {
		// The pattern has no day or time fields, so a successful parse yields the first day of
		// that month at local midnight.
		Calendar cal = null;
		try {
			cal = Calendar.getInstance();
			Date date = CHINESE_YEAR_MONTH_FORMAT.parse(dateTime);
			if(date != null)
			{
				cal.setTime(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			cal = null;
		}
		return cal;
	}

	public static String formatChineseMonthDayTime(Long timestamp) {
		return CHINESE_MONTH_DAY_TIME_FORMAT.format(new Date(timestamp));
	}
}
