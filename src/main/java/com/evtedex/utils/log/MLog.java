/*
 * Holds a process-wide debug flag, set through init, which each logging method checks before its
 * body.
 */
package com.evtedex.utils.log;

/**
 * <br>描述: 使用进行内部定位日志的工具类
 */
public class MLog {
    private static final String TAG = "MLog";
    /**
     * Public and static, so callers can also change it directly; it starts as false.
     */
    public static boolean isDebug = false;


    public static void d(String log) {
        if (isDebug) {
        }
    }

    public static void dCmd(String log) {
        if (isDebug) {
        }
    }

    public static void e(String TAG, String log) {
        if (isDebug) {
        }
    }

    public static void init(boolean isDebugs) {
        isDebug = isDebugs;
    }

    public static void d(String TAG, String log) {
        if (isDebug) {
        }
    }

}
