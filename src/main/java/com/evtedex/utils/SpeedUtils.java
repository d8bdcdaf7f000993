/*
 * Reports device network traffic growth as whole-kilobyte strings: init stores baseline totals,
 * and each later getRxRate or getTxRate call returns the kilobytes counted since the previous
 * call, then makes the current total the new baseline. Baselines are static, so all callers share
 * and overwrite them.
 */
package com.evtedex.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.blankj.utilcode.util.Utils;

public class SpeedUtils {
    private static long startTx;
    private static long startRx;
    private static long startRxTime;
    private static long endRxTime;
    private static long startTxTime;
    private static long endTxTime;
    private static long startFps;
    private static long endFps;

    /**
     * Looks up this package's uid, returning 0 if its name cannot be resolved.
     */
    public static int getAppUid() {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_ACTIVITIES);
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getRxRate() {
        long now = getTotalRxBytes();
        // Delta since the previous reading: totals of 5120 then 5250 KB give "130". Without init,
        // the first call measures from 0 and returns the whole total.
        float rxRate = (float) (now - startRx);

        startRx = now;
        return String.format("%.0f", rxRate);
    }

    // Total received bytes in KB, or 0 when per-uid stats are unsupported
    private static long getTotalRxBytes() {
        if (startRxTime == 0) {
            startRxTime = System.currentTimeMillis();
        } else {
            endRxTime = System.currentTimeMillis();
        }
        // The per-uid query only decides support; the figure returned is the device-wide total,
        // integer-divided, so 1500 bytes counts as 1 KB.
        return TrafficStats.getUidRxBytes(getAppUid()) == TrafficStats.UNSUPPORTED ? 0 :
                (TrafficStats.getTotalRxBytes() / 1024);
    }

    // Total transmitted bytes in KB, or 0 when per-uid stats are unsupported
    private static long getTotalTxBytes() {
        if (startTxTime == 0) {
            startTxTime = System.currentTimeMillis();
        } else {
            endTxTime = System.currentTimeMillis();
        }
        return TrafficStats.getUidTxBytes(getAppUid()) == TrafficStats.UNSUPPORTED ? 0 :
                (TrafficStats.getTotalTxBytes() / 1024);
    }

    public static String getTxRate() {
        long now = getTotalTxBytes();
        float txRate = (float) (now - startTx);

        startTx = now;
        return String.format("%.0f", txRate);
    }

    public static void init() {
        startRx = getTotalRxBytes();
        startTx = getTotalTxBytes();
    }
}
