/*
 * Callback that delivers a device together with the new name entered for it.
 */
package com.almenia.android.ui.function.yunphone.inf;

import com.almenia.data.bean.resp.UserMobileDevice;

public interface YunPhoneChangeNameDialogListener {
    void setName(UserMobileDevice userMobileDevice, String name);
}
