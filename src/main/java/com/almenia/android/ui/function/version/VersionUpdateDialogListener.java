/*
 * Lets the dialog's owner react to closing and install the downloaded APK.
 */
package com.almenia.android.ui.function.version;

import java.io.File;

public interface VersionUpdateDialogListener {
    void closeDialog();

    void installApk(File file);
}
