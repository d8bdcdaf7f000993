/*
 * Static screen helpers for dp-to-pixel conversion, display size read from resources or from the
 * window manager's default display, and the system status bar height.
 */
package com.evtedex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes and dp conversion. */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the display in its current orientation. */
    public static int getCurrentScreenWidth(Context context) {
        return currentMetrics(context).widthPixels;
    }

    public static int getCurrentScreenHeight(Context context) {
        return currentMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight1(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the method then
        // returns 0 as well.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics currentMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
