package com.evtedex.utils;

import java.text.DecimalFormat;

/** String checks and number formatting. */
public class StringUtil {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Two decimals without a leading zero, e.g. 0.5 gives ".50". */
    public static String getDoublePointTwo(double d) {
        return new DecimalFormat("#.00").format(d);
    }

    /** Two decimals, e.g. 1.953 gives "1.95". */
    public static String getPercentString2Point(double d) {
        return new DecimalFormat("0.00").format(d);
    }
}
