/*
 * Guesses whether the app runs on an x86 emulator from two build constants.
 */
package com.evtedex.utils;

import android.content.Context;
import android.os.Build;

public class CocUtil {
    /**
     * 是否模拟器
     */
    public static boolean isEmulator(Context context) {
        boolean isEmulator = false;
        // The ABI is compared ignoring case, the product name exactly; any other values give
        // false.
        isEmulator = Build.CPU_ABI.equalsIgnoreCase("x86");
        if (isEmulator) return true;

        isEmulator = Build.PRODUCT.equals("android_x86");
        if (isEmulator) return true;

        return isEmulator;
    }
}
