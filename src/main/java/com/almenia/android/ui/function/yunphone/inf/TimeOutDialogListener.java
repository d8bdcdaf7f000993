/*
 * Callback with the two choices a timeout prompt offers.
 */
package com.almenia.android.ui.function.yunphone.inf;

public interface TimeOutDialogListener {
    //确定
    void dismiss();

    //退出云机
    void exit();
}
