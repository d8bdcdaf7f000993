/*
 * Callback with two outcomes for a reconnect prompt: reconnect or cancel.
 */
package com.almenia.android.ui.function.yunphone.inf;

public interface ReconnectDialogListener {
    void reconnect();
    void cancel();
}
