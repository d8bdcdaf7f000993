/*
 * Callback that reports the device picked in a switch dialog, or the dialog's dismissal.
 */
package com.almenia.android.ui.function.yunphone.inf;

import com.almenia.data.bean.resp.UserMobileDevice;

public interface YunPhoneChangeDeviceDialogListener {
    void selectItem(UserMobileDevice userMobileDevice);
    void dismiss();
}
