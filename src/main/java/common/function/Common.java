/*
 * Static helpers with no shared state; each date method creates its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package common.function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公用函数：空值判断、日期与主机指令日期格式(如05MAR)之间的转换
 */
public class Common
{
	public static String nullString()
	{
		return "";
	}

	public static List nullList()
	{
		return new ArrayList();
	}

	public static boolean isEmpty(String s)
	{
		// Whitespace-only text counts as empty here, unlike in isEmptyNoTrim; for example "  " is
		// empty.
		return null == s || 0 == s.trim().length();
	}

	public static boolean isEmptyNoTrim(String s)
	{
		return null == s || 0 == s.length();
	}

	/**
	 * 当前时间，如 2010-03-05 14:30:01
	 */
	public static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 主机指令中的日期，如 05MAR
	 */
	public static String dateToString(Date date)
	{
		// Uses English month names in upper case with no year, so 5 March gives 05MAR.
		return new SimpleDateFormat("ddMMM", Locale.ENGLISH).format(date).toUpperCase();
	}

	public static Date parseDate(String date, String pattern) throws ParseException
	{
		return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
	}

	/**
	 * 按pattern解析后以format格式返回，如 parseDate("30DEC08", "ddMMMyy", "yyyy-MM-dd")
	 */
	public static String parseDate(String date, String pattern, String format) throws ParseException
	{
		return new SimpleDateFormat(format, Locale.ENGLISH).format(parseDate(date, pattern));
	}

	/**
	 * 没有年份的日期(日、月)补上当前年份
	 */
	public static Date getDateddmmyyy(Date date)
	{
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// Only the year changes; for example a date parsed from "05MAR" (year 1970) becomes 5
		// March of the current year.
		day.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
		return day.getTime();
	}
}
