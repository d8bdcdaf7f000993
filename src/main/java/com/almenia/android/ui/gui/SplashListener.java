/*
 * Callback a caller passes in to learn that an asynchronous launch step has finished.
 */
package com.almenia.android.ui.gui;

public interface SplashListener {
    //请求完成
    void reqFinish();
}
