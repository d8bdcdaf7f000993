/*
 * Holds two mutable static values shared across the app: a flag and a height.
 */
package com.almenia.android.model;

public class BaseContranst {
    public static boolean isShowDefaultTips = false;
    public static int VP_Height;
}
