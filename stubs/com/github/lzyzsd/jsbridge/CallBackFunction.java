/** Stand-in for JsBridge's CallBackFunction (not served here): receives a handler's answer for the page. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
