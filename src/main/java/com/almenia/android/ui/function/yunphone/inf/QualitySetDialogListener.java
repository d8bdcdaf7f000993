/*
 * Callback that receives a chosen quality as an int, or a dismissal.
 */
package com.almenia.android.ui.function.yunphone.inf;

public interface QualitySetDialogListener {
    void toChangeResolution(int quality);
    void dismiss();
}
