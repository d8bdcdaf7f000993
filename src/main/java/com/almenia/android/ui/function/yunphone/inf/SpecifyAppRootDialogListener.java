/*
 * Callback that delivers the selected apps as package and name lists, or a dismissal.
 */
package com.almenia.android.ui.function.yunphone.inf;

import java.util.List;

public interface SpecifyAppRootDialogListener {
    void selectApp(List<String> packages, List<String> names);
    void dismiss();
}
