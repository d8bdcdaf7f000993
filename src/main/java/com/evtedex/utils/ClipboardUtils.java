/*
 * Copies plain text to the system clipboard under the label "text", using the application context
 * so that no activity is needed.
 */
package com.evtedex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lib.base.application.BaseApplication;

/** Puts text on the system clipboard. */
public class ClipboardUtils {

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
