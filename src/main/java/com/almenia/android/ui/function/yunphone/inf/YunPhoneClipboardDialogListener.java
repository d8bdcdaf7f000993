/*
 * Callback with a single dismissal notice for a clipboard dialog.
 */
package com.almenia.android.ui.function.yunphone.inf;

public interface YunPhoneClipboardDialogListener {
    void dismiss();
}
