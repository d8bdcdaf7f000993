package com.evtedex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date formatting helpers. */
public class DateUtil {

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return getStringDate(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String getStringDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** The current hour as two digits, "00".."23". */
    public static String getHour() {
        return getStringDate(System.currentTimeMillis(), new SimpleDateFormat("HH"));
    }

    /** Milliseconds of a date string in the given pattern; 0 when it does not parse. */
    public static long stringToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Time elapsed since startTime, e.g. "12ms". */
    public static String testDate(long startTime) {
        return (System.currentTimeMillis() - startTime) + "ms";
    }
}
