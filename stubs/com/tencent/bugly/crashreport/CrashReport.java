/** Stand-in for Bugly's CrashReport (a vendor crash-report service): nothing is sent; crashes keep the platform's handling. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting stand-in, app id " + appId + (isDebug ? " (debug)" : "") + ": nothing is uploaded");
    }
}
