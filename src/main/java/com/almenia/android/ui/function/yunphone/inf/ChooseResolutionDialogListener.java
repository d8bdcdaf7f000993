/*
 * Callback for a resolution picker: applies a chosen configuration, or reports dismissal with a
 * flag.
 */
package com.almenia.android.ui.function.yunphone.inf;

import com.almenia.data.bean.resp.PhonereSolutionconfigs;

public interface ChooseResolutionDialogListener {

    void toChangeResolution(PhonereSolutionconfigs phoneresolutionconfig);
    void onClickDismiss(boolean isClickNow);
}
