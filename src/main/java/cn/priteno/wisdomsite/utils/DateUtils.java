/*
 * Formats the current moment with a caller-given pattern and checks whether a date falls on
 * today's calendar day.
 */
package cn.priteno.wisdomsite.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 按给定格式返回当前日期
     */
    public static String getDateString(String pattern) {
        // Builds a new formatter on each call with the default locale, so the pattern syntax is
        // SimpleDateFormat's.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }

    /**
     * 判断日期是否是今天
     */
    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Compares year and day-of-year in the default time zone; the same day one year earlier
        // gives false.
        return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }
}
