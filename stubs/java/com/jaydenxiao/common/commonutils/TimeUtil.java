/*
 * Stand-in for the jaydenxiao common library's TimeUtil: parsing date strings and moving dates by a
 * calendar offset.
 */
package com.jaydenxiao.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Note the argument orders: getDateByFormat(value, pattern) but getDatelongMills(pattern, value).
 * Parsing uses SimpleDateFormat.parse(String), which ignores text after the pattern (so
 * "yyyy-MM-dd HH:mm" reads "2021-01-02 03:04:05" as 03:04).
 */
public class TimeUtil {

    /** The date dateStr denotes in format, or null when it cannot be parsed. */
    public static Date getDateByFormat(String dateStr, String format) {
        try {
            return new SimpleDateFormat(format).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch milliseconds of dateStr read with format, or 0 when it cannot be parsed. */
    public static long getDatelongMills(String format, String dateStr) {
        Date date = getDateByFormat(dateStr, format);
        return date == null ? 0L : date.getTime();
    }

    /** date moved by amount units of the Calendar field calendarField (e.g. Calendar.MONTH). */
    public static Date getDateByOffset(Date date, int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amount);
        return calendar.getTime();
    }
}
