package com.evtedex.utils;

/** Tells whether a tap follows the previous one too closely (true = drop it). */
public class FastClickUtils {

    private static long sLastClick;
    private static long sLastClick2;

    /** Within 500 ms of the last accepted tap. */
    public static boolean IsFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClick < 500) {
            return true;
        }
        sLastClick = now;
        return false;
    }

    /** Within 1000 ms of the last accepted tap (own clock). */
    public static boolean IsFastClick2() {
        long now = System.currentTimeMillis();
        if (now - sLastClick2 < 1000) {
            return true;
        }
        sLastClick2 = now;
        return false;
    }
}
