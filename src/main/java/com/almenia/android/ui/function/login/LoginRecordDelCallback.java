/*
 * LoginRecordDelDialog calls confirm when the user confirms the deletion.
 */
package com.almenia.android.ui.function.login;

public interface LoginRecordDelCallback {
     void confirm();
}
