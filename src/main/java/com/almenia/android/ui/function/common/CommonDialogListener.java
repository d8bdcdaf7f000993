/*
 * Callback that CommonDialog's OK button runs just before the dialog dismisses.
 */
package com.almenia.android.ui.function.common;

public interface CommonDialogListener {
    void commit();
}
