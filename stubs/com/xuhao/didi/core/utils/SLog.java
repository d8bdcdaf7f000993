/** Stand-in for OkSocket's SLog (not served here): the library's switchable log. */
package com.xuhao.didi.core.utils;

import android.util.Log;

public class SLog {
    private static volatile boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) Log.i("OkSocket", msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e("OkSocket", msg);
    }
}
