package com.almenia.android.ui.web;

/**
 * 网页回调
 */
public interface WebViewCallBack {
    /**点击X关闭*/
    void close();

    /**设置标题*/
    void setTitle(String title);
}
