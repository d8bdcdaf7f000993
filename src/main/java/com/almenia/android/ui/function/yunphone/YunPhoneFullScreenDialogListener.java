/*
 * Callback that the full-screen image dialog calls when its close button is tapped, just before it
 * dismisses.
 */
package com.almenia.android.ui.function.yunphone;

public interface YunPhoneFullScreenDialogListener {
    /**
     * 退出
     */
    void exit();
}
